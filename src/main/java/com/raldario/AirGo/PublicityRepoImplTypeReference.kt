/*
 * Subclasses Kodein's TypeReference so that PublicityRepoImpl keeps its generic type at runtime.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.publicity.implementation.PublicityRepoImpl
import org.kodein.di.TypeReference

class PublicityRepoImplTypeReference : TypeReference<PublicityRepoImpl>()
