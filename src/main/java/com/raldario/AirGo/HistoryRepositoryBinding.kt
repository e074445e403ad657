/*
 * Creates a HistoryRepositoryImpl by resolving Context, SessionManager, AppDatabase and
 * ProductManager from the binding context and taking topiliService from RetrofitBuilder. The
 * values are then passed in the constructor's own order, which differs from the order they were
 * resolved in.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.repository.main.history.implementation.HistoryRepositoryImpl
import com.raldario.AirGo.session.ProductManager
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object HistoryRepositoryBinding : Function1<NoArgBindingKodein<out Any>, HistoryRepositoryImpl> {
  override fun invoke(it: NoArgBindingKodein<out Any>): HistoryRepositoryImpl {
        // Assigning the binding context to DKodeinAware exposes dkodein, whose Instance takes a
        // type token and a null tag, so only untagged bindings for each type are matched.
        val aware: DKodeinAware = it
        // Dependencies are resolved in this order before the repository is built
        val context = aware.dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
        val topiliService = RetrofitBuilder.topiliService
        val sessionManager = aware.dkodein.Instance(TT(object : TypeReference<SessionManager>() {}), null)
        // Only the product DAO is kept from the resolved AppDatabase.
        val productDao = aware.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null).productDao
        val productManager = aware.dkodein.Instance(TT(object : TypeReference<ProductManager>() {}), null)
        return HistoryRepositoryImpl(context, topiliService, productDao, productManager, sessionManager)
  }
}
