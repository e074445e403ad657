/*
 * Creates a MoneyTransferRepositoryImpl by combining the RetrofitBuilder service with a
 * SessionManager, a Context and two DAOs resolved from Kodein. AppDatabase is looked up once per
 * DAO. Context is looked up once to pass along and again to open the private preferences file, so
 * the repository reads the same preferences as the games and sold providers.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.repository.transfer.implementation.MoneyTransferRepositoryImpl
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object MoneyTransferRepositoryProvider : Function1<NoArgBindingKodein<out Any?>, MoneyTransferRepositoryImpl> {
    override fun invoke(it: NoArgBindingKodein<out Any?>): MoneyTransferRepositoryImpl = MoneyTransferRepositoryImpl(
        RetrofitBuilder.topiliService,
        it.dkodein.Instance(TT(object : TypeReference<SessionManager>() {}), null),
        it.dkodein.Instance(TT(object : TypeReference<Context>() {}), null),
        it.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null).productDao,
        it.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null).vendorDao,
        it.dkodein.Instance(TT(object : TypeReference<Context>() {}), null).getSharedPreferences("topili_shared_preferences", 0)
    )
}
