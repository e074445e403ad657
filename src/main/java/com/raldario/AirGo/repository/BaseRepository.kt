/*
 * Base class for repositories that holds the session manager and a Context, reads the device ID
 * once at construction, and rebuilds the context with the locale of the session's current language
 * each time that language is emitted.
 */
package com.raldario.AirGo.repository

import android.content.Context
import android.content.res.Configuration
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.util.getDeviceID
import java.util.Locale

abstract class BaseRepository(
    val sessionManager: SessionManager,
    var context: Context
) {

    val deviceID = getDeviceID(context)

    init {
        // Registered without a lifecycle owner, so this observer stays attached for as long as the
        // session manager keeps it.
        sessionManager.currentLang.observeForever {
            setLanguage(it)
        }
    }

    private fun setLanguage(lang: String) {

        // rebuild the context with the new locale
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale(lang))
        // Only the context field is replaced, so deviceID keeps the value it read from the first
        // context.
        context = context.createConfigurationContext(config)
    }

}
