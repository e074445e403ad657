/*
 * Kodein factory that resolves the bound AuthRepository and wraps it in a new AuthViewModel.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.auth.abstraction.AuthRepository
import com.raldario.AirGo.ui.auth.AuthViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object AuthViewModelBinding:(NoArgBindingKodein<*>)-> AuthViewModel{
    override fun invoke(p1: NoArgBindingKodein<*>): AuthViewModel {
        // A null tag selects the untagged AuthRepository binding.
        val authRepoImpl = p1.dkodein.Instance(TT(object : TypeReference<AuthRepository>() {}), null)
        return AuthViewModel(authRepoImpl)
    }
}
