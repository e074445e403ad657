/*
 * Builds an InactiveMerchantRepoImpl from the static RetrofitBuilder service and the
 * SessionManager and Context bound in the Kodein container. No database or preferences are passed
 * in.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.repository.inactiveMerchant.implementation.InactiveMerchantRepoImpl
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object InactiveMerchantRepoProvider : Function1<NoArgBindingKodein<out Any?>, InactiveMerchantRepoImpl> {
    /**
     * Arguments are positional, so their order must match the constructor.
     */
    override fun invoke(it: NoArgBindingKodein<out Any?>): InactiveMerchantRepoImpl = InactiveMerchantRepoImpl(
        RetrofitBuilder.topiliService,
        it.dkodein.Instance(TT(object : TypeReference<SessionManager>() {}), null),
        it.dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
    )
}
