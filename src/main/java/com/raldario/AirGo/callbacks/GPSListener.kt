/*
 * Callback for a location request, with separate outcomes for success, GPS disabled and permission
 * denied.
 */
package com.raldario.AirGo.callbacks

import android.location.Location

interface GPSListener {
    fun onSuccess(location: Location)
    fun onGPSDisable()
    fun onPermissionDenied()
}
