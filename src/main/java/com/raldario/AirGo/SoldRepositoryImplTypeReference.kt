/*
 * Subclasses Kodein's TypeReference so that SoldRepositoryImpl keeps its generic type at runtime.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.main.sold.implementation.SoldRepositoryImpl
import org.kodein.di.TypeReference

class SoldRepositoryImplTypeReference : TypeReference<SoldRepositoryImpl>()
