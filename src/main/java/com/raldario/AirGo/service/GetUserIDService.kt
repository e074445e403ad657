package com.raldario.AirGo.service

import android.app.IntentService
import android.content.Intent
import android.util.Log
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.session.SessionManager
import retrofit2.Response
import java.io.IOException

class GetUserIDService(private val webService: TopiliService, val sessionManager: SessionManager) :
    IntentService("GetUserIDService") {
    data class Vendor (var idVendor: Long)
    val deviceID : String ="GKq8uelbBqTHJsV8"
    /**
     * This runs on the IntentService worker thread, so the blocking execute() call stays off the
     * main thread.
     */
    override fun onHandleIntent(intent: Intent?) {
        try {
            val call: Response<Vendor> =
                webService.getUserID("Bearer ${ sessionManager.cachedToken.value?.accessToken }", deviceID).execute()
            // The session's userID comes from the response's idVendor.
            val vendor = call.body()
            if (call.isSuccessful && vendor != null) {
                sessionManager.setUserID(vendor.idVendor)
            }
        } catch (e: IOException) {
            Log.e("GetUserIDService", "getUserID", e)
        }
        Log.e("debugooooo", sessionManager.getUserID().toString())
    }

}
