/*
 * Builds a RegisterRepositoryImpl from the RetrofitBuilder service and the untagged SessionManager
 * and Context taken from the Kodein container. The null tag means only untagged bindings of those
 * types are used.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.repository.register.implementation.RegisterRepositoryImpl
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object RegisterRepositoryProvider : Function1<NoArgBindingKodein<out Any?>, RegisterRepositoryImpl> {
    override fun invoke(it: NoArgBindingKodein<out Any?>): RegisterRepositoryImpl = RegisterRepositoryImpl(
        RetrofitBuilder.topiliService,
        it.dkodein.Instance(TT(object : TypeReference<SessionManager>() {}), null),
        it.dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
    )
}
