package com.raldario.AirGo.util

import androidx.annotation.DrawableRes

/**
 * destinationId is -1 unless a value is passed.
 */
data class CbnMenuItem(
    @DrawableRes
    val icon: Int,
    @DrawableRes
    val avdIcon: Int,
    val destinationId: Int = -1
)
