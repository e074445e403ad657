/*
 * Subclassing TypeReference keeps the generic RegisterRepository type available at runtime for
 * Kodein lookups.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.register.abstraction.RegisterRepository

import org.kodein.di.TypeReference

class RegisterViewModelRepositoryTypeReference : TypeReference<RegisterRepository>()
