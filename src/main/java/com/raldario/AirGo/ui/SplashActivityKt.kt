/*
 * Holds one splash display length constant, 1000, inside SplashActivityKt.
 */
@file:JvmName("SplashActivityKt")

package com.raldario.AirGo.ui

const val SPLASH_DISPLAY_LENGTH: Long = 1000
