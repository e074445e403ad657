/*
 * Factory for FourGRepoImpl used by a Kodein binding. It follows the Adsl binding but takes
 * fourGServer as the reporting service, and SessionManager and Context come from the container.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.repository.fourG.implementation.FourGRepoImpl
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object FourGRepoBinding:(NoArgBindingKodein<*>)-> FourGRepoImpl{
    override fun invoke(p1: NoArgBindingKodein<*>): FourGRepoImpl {
        val mReportingServer = RetrofitBuilder.fourGServer
        val mMainServer = RetrofitBuilder.topiliService
        val  mSessionManager = p1.dkodein.Instance(TT(object : TypeReference<SessionManager>() {}), null)
        val appContext = p1.dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
        // The reporting service is passed first and the main service third, and this order must
        // follow FourGRepoImpl's constructor.
        return FourGRepoImpl(mReportingServer, mSessionManager, mMainServer, appContext)
    }
}
