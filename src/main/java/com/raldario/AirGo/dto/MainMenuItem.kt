/*
 * Immutable record pairing an integer id and integer icon with a title.
 */
package com.raldario.AirGo.dto

data class MainMenuItem(
    val id: Int,
    val icon: Int,
    val title: String
)
