/*
 * Constructs a TopUpRepositoryImpl inline from topiliService, the product DAO of the resolved
 * AppDatabase, the SessionManager, the Context and the private preferences file, in that
 * constructor order.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.repository.main.topUp.implementation.TopUpRepositoryImpl
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object TopUpRepositoryBinding : Function1<NoArgBindingKodein<out Any>, TopUpRepositoryImpl> {
  override fun invoke(it: NoArgBindingKodein<out Any>): TopUpRepositoryImpl {
        val aware: DKodeinAware = it
        // Context is resolved twice in this argument list, and the second lookup only opens the
        // preferences file under the name the auth and main bindings also use.
        return TopUpRepositoryImpl(RetrofitBuilder.topiliService,
          aware.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null).productDao, aware.dkodein.Instance(TT(object : TypeReference<SessionManager>() {}), null),
        aware.dkodein.Instance(TT(object : TypeReference<Context>() {}), null), aware.dkodein.Instance(TT(object : TypeReference<Context>() {}), null).getSharedPreferences("topili_shared_preferences",
	    Context.MODE_PRIVATE))
  }
}
