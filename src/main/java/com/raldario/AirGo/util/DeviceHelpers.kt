package com.raldario.AirGo.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.raldario.AirGo.R
import com.raldario.AirGo.callbacks.GPSListener

/**
 * Applies the theme chosen in ChooseThemeFragment (USING_THEME, 1 to 6). Must run before
 * setContentView; any other value keeps the default theme.
 */
fun changeTheme(activity: Activity) {
    val theme = activity.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)
        .getInt(Constants.USED_THEME, Constants.DEFAULT_THEME)
    activity.setTheme(
        when (theme) {
            Constants.DEFAULT_THEME -> R.style.AppTheme1
            Constants.BLUE_THEME -> R.style.AppTheme2
            Constants.GREEN_THEME -> R.style.AppTheme3
            Constants.GREY_THEME -> R.style.AppTheme4
            Constants.RED_THEME -> R.style.AppTheme5
            Constants.CIEL_THEME -> R.style.AppTheme6
            else -> R.style.AppTheme
        }
    )
}

/**
 * Opens the dialer on the number; the user places the call.
 */
fun call(context: Context, phone: String) {
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
}

/**
 * Asks the activity for the location permission when it is missing (the activity's
 * onRequestPermissionsResult then decides) and reports it as denied; reports a disabled GPS;
 * otherwise reports the next GPS fix.
 */
@SuppressLint("MissingPermission")
fun getLocation(fragment: Fragment, listener: GPSListener) {
    val activity = fragment.requireActivity()
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            LOCATION_PERMISSION_REQUEST
        )
        listener.onPermissionDenied()
        return
    }
    val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        listener.onGPSDisable()
        return
    }
    locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, object : LocationListener {
        override fun onLocationChanged(location: Location) {
            listener.onSuccess(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}
    }, Looper.getMainLooper())
}

private const val LOCATION_PERMISSION_REQUEST = 101

/**
 * True when the device has a fingerprint reader and a secured lock screen.
 */
fun checkBiometricSupport(context: Context): Boolean {
    val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    return keyguardManager.isKeyguardSecure &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
}

/**
 * The text of the first clipboard item, or null when the clipboard holds none.
 */
fun Context.getFromClipBoard(): String? {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = clipboard.primaryClip ?: return null
    if (clip.itemCount == 0) return null
    return clip.getItemAt(0).coerceToText(this)?.toString()
}

fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
