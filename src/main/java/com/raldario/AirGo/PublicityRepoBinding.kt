/*
 * Factory for PublicityRepoImpl used by a simple no-arg Kodein binding. It takes the main Retrofit
 * service from RetrofitBuilder and resolves SessionManager, Context and AppDatabase from the
 * container, keeping only the publicity DAO.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.repository.publicity.implementation.PublicityRepoImpl
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object PublicityRepoBinding:(NoArgSimpleBindingKodein<*>)-> PublicityRepoImpl {
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): PublicityRepoImpl {
        val api = RetrofitBuilder.topiliService
        val sessionManager = p1.dkodein.Instance(TT(object : TypeReference<SessionManager>() {}), null)
        val applicationContext = p1.dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
        val publicityDao = p1.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null).publicityDao()
        // Unlike the bill payment binding, the DAO comes second and the session manager third
        // here.
        return PublicityRepoImpl(api,  publicityDao, sessionManager, applicationContext)
    }
}
