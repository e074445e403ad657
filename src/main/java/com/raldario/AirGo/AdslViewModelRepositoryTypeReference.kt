/*
 * Subclassing TypeReference keeps the generic AdslRepository type available at runtime for Kodein
 * lookups.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.adsl.abstraction.AdslRepository

import org.kodein.di.TypeReference

class AdslViewModelRepositoryTypeReference : TypeReference<AdslRepository>()
