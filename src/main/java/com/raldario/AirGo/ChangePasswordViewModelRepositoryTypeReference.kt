/*
 * Captures MainRepository as a runtime generic type so Kodein can match the binding.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.main.MainRepository

import org.kodein.di.TypeReference

class ChangePasswordViewModelRepositoryTypeReference : TypeReference<MainRepository>()
