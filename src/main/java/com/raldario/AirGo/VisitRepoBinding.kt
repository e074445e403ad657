/*
 * Factory for VisitRepoImpl used by a Kodein binding. It pairs the main Retrofit service with a
 * SessionManager, a Context and the vendor DAO, all resolved from the container.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.repository.marchandize.implementation.VisitRepoImpl
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object VisitRepoBinding:(NoArgBindingKodein<*>)->VisitRepoImpl{
    override fun invoke(p1: NoArgBindingKodein<*>): VisitRepoImpl {
        val api = RetrofitBuilder.topiliService
        val sessionManager = p1.dkodein.Instance(TT(object : TypeReference<SessionManager>() {}), null)
        val vendorDao = p1.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null).vendorDao
        val applicationContext = p1.dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
        // Context precedes the DAO in this constructor call, the reverse of the bill payment and
        // publicity bindings.
        return VisitRepoImpl(api, sessionManager, applicationContext, vendorDao)
    }
}
