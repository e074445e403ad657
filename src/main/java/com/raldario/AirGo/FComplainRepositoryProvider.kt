/*
 * Assembles an FComplainRepositoryImpl whenever its Kodein binding runs. The network service is
 * read straight from RetrofitBuilder rather than from the container. The complaint DAO,
 * SessionManager and Context are resolved untagged from the container, so all three types must be
 * bound there or this binding cannot be resolved.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.repository.complain.implementation.FComplainRepositoryImpl
import com.raldario.AirGo.session.SessionManager
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object FComplainRepositoryProvider : Function1<NoArgSimpleBindingKodein<out Any?>, FComplainRepositoryImpl> {
    /**
     * The DAO comes from whichever AppDatabase instance the container supplies.
     */
    override fun invoke(it: NoArgSimpleBindingKodein<out Any?>): FComplainRepositoryImpl = FComplainRepositoryImpl(
        RetrofitBuilder.topiliService,
        it.dkodein.Instance(TT(object : TypeReference<AppDatabase>() {}), null).complainDao,
        it.dkodein.Instance(TT(object : TypeReference<SessionManager>() {}), null),
        it.dkodein.Instance(TT(object : TypeReference<Context>() {}), null)
    )
}
