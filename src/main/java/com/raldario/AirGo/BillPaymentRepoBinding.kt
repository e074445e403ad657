/*
 * Factory for BillPaymentRepoImpl used by a Kodein binding. It combines the main Retrofit service
 * with a SessionManager, a Context and the bill types DAO, and the last three are resolved from
 * the container.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.repository.billPayment.implementation.BillPaymentRepoImpl
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object BillPaymentRepoBinding:(NoArgBindingKodein<*>)-> BillPaymentRepoImpl{
    override fun invoke(p1: NoArgBindingKodein<*>): BillPaymentRepoImpl {
        val api = RetrofitBuilder.topiliService
        val sessionManager = p1.dkodein.Instance(TT(object : TypeReference<SessionManager>() {}), null)
        val applicationContext = p1.dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
        // Only the DAO is kept; AppDatabase is resolved just to call billTypesDao() on it.
        val billDao = p1.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null).billTypesDao()
        return BillPaymentRepoImpl(api, sessionManager, billDao, applicationContext)
    }
}
