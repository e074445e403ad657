/*
 * Subclassing TypeReference keeps the generic SoldRepository type available at runtime for Kodein
 * lookups.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.main.sold.abstraction.SoldRepository

import org.kodein.di.TypeReference

class SoldViewModelRepositoryTypeReference : TypeReference<SoldRepository>()
