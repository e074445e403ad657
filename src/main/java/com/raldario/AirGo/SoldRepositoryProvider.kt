/*
 * Supplies a SoldRepositoryImpl to its Kodein binding. The network service comes from
 * RetrofitBuilder, while the product DAO, SessionManager and Context are resolved from the
 * container. A second Context lookup opens the shared preferences file in private mode. The DAO,
 * session and preference data behind this repository are therefore the same that the other
 * providers read through the same bindings.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.repository.main.sold.implementation.SoldRepositoryImpl
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object SoldRepositoryProvider : Function1<NoArgSimpleBindingKodein<out Any?>, SoldRepositoryImpl> {
    override fun invoke(it: NoArgSimpleBindingKodein<out Any?>): SoldRepositoryImpl =
        SoldRepositoryImpl(
            RetrofitBuilder.topiliService,
            it.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null).productDao,
            it.dkodein.Instance(TT(object : TypeReference<SessionManager>() {}), null),
            it.dkodein.Instance(TT(object : TypeReference<Context>() {}), null),
            it.dkodein.Instance(TT(object : TypeReference<Context>() {}), null).getSharedPreferences("topili_shared_preferences", 0)
        )
}
