/*
 * Subclasses Kodein's TypeReference so that FComplainRepositoryImpl keeps its generic type
 * argument at runtime.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.complain.implementation.FComplainRepositoryImpl
import org.kodein.di.TypeReference

class FComplainRepositoryImplTypeReference : TypeReference<FComplainRepositoryImpl>()
