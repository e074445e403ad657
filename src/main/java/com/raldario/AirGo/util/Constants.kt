/*
 * Holds app-wide preference keys, request codes, theme ids, and paging and timeout settings in one
 * companion object, plus a server reachability check. isReachableByTcp sends an HTTP request to a
 * fixed check path on host and port, using the given connect timeout. It returns true only when
 * the reply is HTTP 200, and any exception yields false. BASE_URL and BASE_ADSL_URL are vars, so
 * they can be reassigned at runtime.
 */
package com.raldario.AirGo.util

import android.util.Log
import androidx.paging.PagingConfig
import java.net.HttpURLConnection
import java.net.URL

class Constants {

    companion object {
        const val TAG: String = "AppDebug"
        var BASE_URL : String = "https://server.example:443"
        var BASE_ADSL_URL : String = "https://paiement.algerietelecom.dz/"

        const val RECORD_REQUEST_CODE = 101
        const val GALLERY_REQUEST_CODE = 201
        const val CROP_IMAGE_INTENT_CODE = 401

        const val SHARED_PREFERENCES_NAME = "topili_shared_preferences"
        const val SHARED_PREFERENCES_USER_NAME = "username"
        const val SHARED_PREFERENCES_PIN_CODE = "pinCode"

        const val LAUNCH_CHANGE_PIN_ACTIVITY = 1


        const val IS_AUTH_WITH_PIN = "IS_AUTH_WITH_PIN"
        const val IS_CORRECTION_ALLOWED = "IS_CORRECTION_ALLOWED"
        const val MONTH_LONG = 2670000000L
        const val NETWORK_DISRUPTED_TIME_OUT = 7200
        const val PERMISSIONS_REQUEST_READ_STORAGE = 301

        const val IS_SUBSCRIBED = "is_subscribed_to_firebase_1"
        const val ID_NOTIFICATION = "notification_id"
        const val FIRST_RUN = "first_run"

        //Shared preferences access the server
        const val SHARED_PREFERENCES_HOST_1 = "host1"
        const val SHARED_PREFERENCES_PORT_1 = "port1"
        const val SHARED_PREFERENCES_HOST_2 = "host2"
        const val SHARED_PREFERENCES_PORT_2 = "port2"
        const val ADSL_OK = 0
        const val ADSL_TOPILI_ERROR = 1
        const val ADSL_AT_ERROR = 2

        /**
         * Themes
         */
        const val USED_THEME = "USING_THEME"

        const val DEFAULT_THEME = 1
        const val BLUE_THEME = 2
        const val GREEN_THEME = 3
        const val GREY_THEME = 4
        const val RED_THEME = 5
        const val CIEL_THEME = 6

        // Pagination config
        val CONFIG = PagingConfig(pageSize = 15, enablePlaceholders = false, maxSize = Constants.PAGINATION_PAGE_SIZE * 3)
        const val STARTING_PAGE_INDEX = 0

        /**
         * Paging Arguments
         */
        const val PAGINATION_PAGE_SIZE: Int = 15

        /* Network Timeout */
        const val NETWORK_TIMEOUT = 50000L
        const val CACHE_TIMEOUT = 2000L


        /* Testing */
        const val TESTING_NETWORK_DELAY = 0L // fake network delay for testing
        const val TESTING_CACHE_DELAY = 0L // fake cache delay for testing


        fun isReachableByTcp(host: String, port: String, timeout: Int): Boolean {
            var conn: HttpURLConnection? = null
            return try {
                Log.e(TAG, "$host:$port I'm a server ")
                // host must include the scheme, because the URL is built as host, colon, port,
                // then the path. A bare host name makes URL throw, and the catch turns that into
                // false.
                val url = URL("$host:$port/oauth2_resource/check")
                conn = url.openConnection() as HttpURLConnection
                // connectTimeout is in milliseconds and bounds only the connect phase; no read
                // timeout is set.
                conn.connectTimeout = timeout
                conn.connect()
                // responseCode sends the request, and only 200 counts as reachable, so redirects
                // and other 2xx codes return false.
                if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "Success")
                    conn.disconnect()
                    true
                } else {
                    Log.e(TAG, "Failed ${conn.responseCode}  : $url  ${conn.responseMessage}")
                    conn.disconnect()
                    false
                }
            } catch (e: Exception) {
                // A malformed URL, a timeout or an I/O error ends here; conn is still null if URL
                // or openConnection threw.
                Log.e(TAG, "Exception ${e.message}")
                e.printStackTrace()
                conn?.disconnect()
                return false
            }
        }
    }
}
