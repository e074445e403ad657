/*
 * Subclassing TypeReference keeps the generic MainRepository type available at runtime for Kodein
 * lookups.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.main.MainRepository

import org.kodein.di.TypeReference

class MainViewModelRepositoryTypeReference : TypeReference<MainRepository>()
