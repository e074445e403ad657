/*
 * Enumerates the three operator values that the top-up code works with.
 */
package com.raldario.AirGo.util.topUp

enum class Operator{
    Ooredoo,
    Mobilis,
    Djezzy
}
