/*
 * Subclassing TypeReference keeps the generic FourGRepository type available at runtime for Kodein
 * lookups.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.fourG.abstraction.FourGRepository

import org.kodein.di.TypeReference

class FourGViewModelRepositoryTypeReference : TypeReference<FourGRepository>()
