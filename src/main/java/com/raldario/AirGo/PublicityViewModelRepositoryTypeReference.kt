/*
 * Subclassing TypeReference keeps the generic PublicityRepo type available at runtime for Kodein
 * lookups.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.publicity.abstraction.PublicityRepo

import org.kodein.di.TypeReference

class PublicityViewModelRepositoryTypeReference : TypeReference<PublicityRepo>()
