package com.raldario.AirGo.ui

/**
 *  Simple interface for procedures where user has to make a decision between two options
 */

interface AreYouSureCallback {

    /**
     * Runs when the user accepts; cancel() is the path for declining.
     */
    fun proceed()

    fun cancel()
}
