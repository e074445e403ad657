/*
 * Subclassing TypeReference keeps the generic VisiRepository type available at runtime for Kodein
 * lookups.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.marchandize.abstraction.VisiRepository

import org.kodein.di.TypeReference

class MarchandizViewModelRepositoryTypeReference : TypeReference<VisiRepository>()
