/*
 * Callback that gets either a received date or an error, both nullable.
 */
package com.raldario.AirGo.callbacks

import java.util.Date

interface OnGettingDate {
    fun onTimeReceived(date: Date?)
    fun onError(ex: Exception?)
}
