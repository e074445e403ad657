/*
 * Assembles a MainRepositoryImpl from eight collaborators: Context, two DAOs read off the resolved
 * AppDatabase, topiliService from RetrofitBuilder, three session-level managers resolved by type,
 * and a private SharedPreferences file opened by name. Values are gathered in one order and handed
 * to the constructor in another, so reordering the constructor's parameters needs the call at the
 * return changed to match.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.repository.main.MainRepositoryImpl
import com.raldario.AirGo.session.ProductManager
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.session.VendorChildrenManager
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object MainRepositoryBinding : Function1<NoArgBindingKodein<out Any>, MainRepositoryImpl> {
  override fun invoke(it: NoArgBindingKodein<out Any>): MainRepositoryImpl {
        val aware: DKodeinAware = it
        // Dependencies are resolved in this order before the repository is built
        val context = aware.dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
        val productDao = aware.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null).productDao
        val topiliService = RetrofitBuilder.topiliService
        val sessionManager = aware.dkodein.Instance(TT(object : TypeReference<SessionManager>() {}), null)
        val productManager = aware.dkodein.Instance(TT(object : TypeReference<ProductManager>() {}), null)
        val vendorChildrenManager = aware.dkodein.Instance(TT(object : TypeReference<VendorChildrenManager>() {}), null)
        // AppDatabase is looked up again here rather than reused from the productDao line, through
        // the same untagged binding.
        val vendorDao = aware.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null).vendorDao
        val sharedPreferences = aware.dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
            .getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)
        return MainRepositoryImpl(topiliService, productDao, sessionManager, vendorChildrenManager, vendorDao, sharedPreferences,
            productManager, context)
  }
}
