/*
 * Builds a GamesAndCardsRepositoryImpl from the RetrofitBuilder service plus dependencies resolved
 * from Kodein. AppDatabase is resolved twice, once for each DAO. Context is also resolved twice,
 * once passed directly and once to open preferences. Whether each pair is the same object depends
 * on how those types are bound.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.repository.gameAndCards.implementation.GamesAndCardsRepositoryImpl
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GamesAndCardsRepositoryProvider : Function1<NoArgBindingKodein<out Any?>, GamesAndCardsRepositoryImpl> {
    /**
     * Preferences open in mode 0, Android's private mode, under the same file name the transfer
     * and sold providers use.
     */
    override fun invoke(it: NoArgBindingKodein<out Any?>): GamesAndCardsRepositoryImpl = GamesAndCardsRepositoryImpl(
        RetrofitBuilder.topiliService,
        it.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null).gamesAndCardsDao,
        it.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null).productDao,
        it.dkodein.Instance(TT(object : TypeReference<Context>() {}), null),
        it.dkodein.Instance(TT(object : TypeReference<SessionManager>() {}), null),
        it.dkodein.Instance(TT(object : TypeReference<Context>() {}), null).getSharedPreferences("topili_shared_preferences", 0)
    )
}
