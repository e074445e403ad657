/*
 * Builds an AuthRepositoryImp from a Kodein binding context. Each dependency except the network
 * service is looked up by type through the context's direct retriever, and the user properties DAO
 * is read off the resolved AppDatabase.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.repository.auth.implementation.AuthRepositoryImp
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object AuthRepositoryBinding : Function1<NoArgSimpleBindingKodein<out Any>, AuthRepositoryImp> {
  override fun invoke(it: NoArgSimpleBindingKodein<out Any>): AuthRepositoryImp {
        val aware: DKodeinAware = it
        // Context is resolved twice: once to be passed as is, and once to open the private
        // preferences file that the main and top-up bindings open by the same name.
        return AuthRepositoryImp(aware.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null).userPropertiesDao, RetrofitBuilder.authService,
        aware.dkodein.Instance(TT(object : TypeReference<SessionManager>() {}), null), aware.dkodein.Instance(TT(object : TypeReference<Context>() {}), null),
        aware.dkodein.Instance(TT(object : TypeReference<Context>() {}), null).getSharedPreferences("topili_shared_preferences",Context.MODE_PRIVATE))
  }
}
