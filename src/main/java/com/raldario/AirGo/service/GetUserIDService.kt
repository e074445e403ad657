package com.raldario.AirGo.service

import android.app.IntentService
import android.content.Intent
import android.util.Log
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import retrofit2.Response
import java.io.IOException

/**
 * Built by the system with no arguments, so it takes the web service and the session as the other
 * parts do: the current Retrofit service and the application's Kodein.
 */
class GetUserIDService : IntentService("GetUserIDService"), KodeinAware {
    override val kodein by closestKodein()
    private val webService: TopiliService get() = RetrofitBuilder.topiliService
    val sessionManager: SessionManager by instance()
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
