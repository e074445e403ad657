/*
 * Builds a ChangePasswordViewModel from the untagged MainRepository binding, the same repository
 * type that MainViewModelProvider requests.
 */
package com.raldario.AirGo

import com.raldario.AirGo.ui.changePassword.ChangePasswordViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ChangePasswordViewModelProvider: (NoArgBindingKodein<Any>) -> ChangePasswordViewModel {
   /**
    * Each call constructs a new view model; the null tag selects the binding registered without a
    * tag.
    */
   override fun invoke(bindingKodein: NoArgBindingKodein<Any>) =
            ChangePasswordViewModel(
                (bindingKodein as DKodeinAware).dkodein.Instance(
                    TT(ChangePasswordViewModelRepositoryTypeReference()), null
                )
            )
}
