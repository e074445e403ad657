/*
 * Declares two paged queries that take a start time as a Long and return a Flow of PagingData of
 * InactiveMerchantDto, with no StateEvent.
 */
package com.raldario.AirGo.repository.inactiveMerchant.abstraction

import androidx.paging.PagingData

import com.raldario.AirGo.dto.InactiveMerchantDto

import kotlinx.coroutines.flow.Flow

interface InactiveMerchantRepository {
    fun getInactiveMerchantWiNoTopupEvent(
        fromDate: Long
    ):Flow<PagingData<InactiveMerchantDto>>

    fun getInactiveMerchantWiNoVersEvent(
        fromDate: Long
    ):Flow<PagingData<InactiveMerchantDto>>
}
