package com.raldario.AirGo.ui

/**
 * Receives the position and the item of a selected entry
 */

interface Interaction<T> {
    /**
     * Generic over T, so one listener type serves any entry type.
     */
    fun onItemSelected(position: Int, item: T)
}
