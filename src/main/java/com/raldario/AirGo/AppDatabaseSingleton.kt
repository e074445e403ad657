/*
 * Builds the AppDatabase for a Kodein binding by resolving the untagged Context from the container
 * and passing it to the constructor.
 */
package com.raldario.AirGo

import android.content.Context
import com.raldario.AirGo.persistence.AppDatabase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object AppDatabaseSingleton : Function1<NoArgSimpleBindingKodein<out Any?>, AppDatabase> {
    override fun invoke(it: NoArgSimpleBindingKodein<out Any?>): AppDatabase = AppDatabase(it.dkodein.Instance(TT(object : TypeReference<Context>() {}), null))
}
