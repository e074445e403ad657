/*
 * Builds a VoucherRepositoryImpl from a resolved Context and SessionManager plus the topiliService
 * held by RetrofitBuilder. Unlike the other repository bindings here, it takes no DAO and no
 * preferences file.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.repository.main.voucher.implementation.VoucherRepositoryImpl
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object VoucherRepositoryBinding : Function1<NoArgBindingKodein<out Any>, VoucherRepositoryImpl> {
  override fun invoke(it: NoArgBindingKodein<out Any>): VoucherRepositoryImpl {
        val aware: DKodeinAware = it
        val context = aware.dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
        val topiliService = RetrofitBuilder.topiliService
        val sessionManager = aware.dkodein.Instance(TT(object : TypeReference<SessionManager>() {}), null)
        // The constructor takes the service, then the session manager, then the context, which is
        // not the order they were resolved in above.
        return VoucherRepositoryImpl(topiliService, sessionManager, context)
  }
}
