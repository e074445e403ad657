/*
 * Builds a MarchandizViewModel for a Kodein no-argument binding by resolving its VisiRepository
 * from the container.
 */
package com.raldario.AirGo

import com.raldario.AirGo.ui.main.marchandiz.todayVisits.MarchandizViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object MarchandizViewModelProvider: (NoArgBindingKodein<Any>) -> MarchandizViewModel {
   /**
    * TT wraps the type reference into a token, and the null tag selects the untagged
    * VisiRepository binding.
    */
   override fun invoke(bindingKodein: NoArgBindingKodein<Any>) =
            MarchandizViewModel(
                (bindingKodein as DKodeinAware).dkodein.Instance(
                    TT(MarchandizViewModelRepositoryTypeReference()), null
                )
            )
}
