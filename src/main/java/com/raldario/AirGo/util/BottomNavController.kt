package com.raldario.AirGo.util

/**
 * Callbacks between the main screen's bottom navigation and the fragments it shows.
 */
interface BottomNavController {

    /**
     * For a fragment that handles a back press when its own back stack is empty.
     */
    interface OnBackPressIsEmpty {
        fun onBackPressIsEmpty()
    }
}
