/*
 * Named TypeReference subclass that keeps SoldRepository's generic type for Kodein lookups.
 */
package com.raldario.AirGo

import com.raldario.AirGo.repository.main.sold.abstraction.SoldRepository
import org.kodein.di.TypeReference

class SoldRepoTypeReference: TypeReference<SoldRepository>()
