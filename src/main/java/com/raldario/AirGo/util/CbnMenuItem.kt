package com.raldario.AirGo.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * destinationId is -1 unless a value is passed; title is the word shown under the icon (0: none).
 */
data class CbnMenuItem(
    @DrawableRes
    val icon: Int,
    @DrawableRes
    val avdIcon: Int,
    val destinationId: Int = -1,
    @StringRes
    val title: Int = 0
)
