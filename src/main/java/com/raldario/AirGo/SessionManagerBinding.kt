/*
 * Builds the SessionManager for Kodein from two DAOs of the bound AppDatabase and the app's
 * private SharedPreferences file.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object SessionManagerBinding : (NoArgSimpleBindingKodein<*>) -> SessionManager {
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): SessionManager {
        val userPropertiesDao = p1.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null).userPropertiesDao
        // Renaming this preferences file would leave previously stored values unread, and
        // MODE_PRIVATE keeps the file to this app.
        val sharedPref = p1.dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
            .getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)
        // AppDatabase is resolved a second time here.
        val vendorDao = p1.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null).vendorDao
        return SessionManager(userPropertiesDao, sharedPref, vendorDao)
    }
}
