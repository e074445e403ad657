/*
 * Callback that reports a scroll as a ScrollingDirection value.
 */
package com.raldario.AirGo.callbacks

import com.raldario.AirGo.enums.ScrollingDirection

interface OnScrollListener {
    fun onScrollListener(direction: ScrollingDirection)
}
