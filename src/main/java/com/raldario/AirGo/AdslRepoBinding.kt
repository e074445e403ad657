/*
 * Factory for AdslRepoImpl used by a Kodein binding. Both Retrofit services come from
 * RetrofitBuilder, while SessionManager and Context are resolved from the container and must
 * already be bound there.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.repository.adsl.implementation.AdslRepoImpl
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object AdslRepoBinding: (NoArgBindingKodein<*>)-> AdslRepoImpl{

    override fun invoke(p1: NoArgBindingKodein<*>): AdslRepoImpl {
        val mReportingServer = RetrofitBuilder.adslService
        val mMainServer = RetrofitBuilder.topiliService
        val  mSessionManager = p1.dkodein.Instance(TT(object : TypeReference<SessionManager>() {}), null)
        val appContext = p1.dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
        // Arguments are positional, so their order must match AdslRepoImpl's constructor.
        return AdslRepoImpl(mReportingServer, mSessionManager, mMainServer, appContext)
    }
}
