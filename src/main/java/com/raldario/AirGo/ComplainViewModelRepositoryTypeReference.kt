package com.raldario.AirGo

import com.raldario.AirGo.repository.complain.abstraction.ComplainRepository

import org.kodein.di.TypeReference

/**
 * Keeps ComplainRepository as a runtime type argument, which erasure would otherwise drop.
 */
class ComplainViewModelRepositoryTypeReference : TypeReference<ComplainRepository>()
