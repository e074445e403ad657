/*
 * Gives the two scrolling directions, UP and DOWN, as enum constants.
 */
package com.raldario.AirGo.enums

enum class ScrollingDirection {
    UP,DOWN
}
