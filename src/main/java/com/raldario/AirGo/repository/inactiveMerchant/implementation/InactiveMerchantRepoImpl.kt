/*
 * Implements the paged queries by giving NetworkPagingRepository a lambda that takes a page and a
 * limit. The lambda builds a Bearer header from the session's cached token and calls the matching
 * TopiliService endpoint with the start time and deviceID. Because the sessionManager constructor
 * parameter is not a val, the lambdas use the property inherited from BaseRepository, and the two
 * methods differ only in the endpoint they call.
 */
package com.raldario.AirGo.repository.inactiveMerchant.implementation

import android.content.Context

import androidx.paging.PagingData

import com.raldario.AirGo.dto.InactiveMerchantDto
import com.raldario.AirGo.network.main.TopiliService
import com.raldario.AirGo.repository.BaseRepository
import com.raldario.AirGo.repository.inactiveMerchant.abstraction.InactiveMerchantRepository
import com.raldario.AirGo.repository.main.history.implementation.NetworkPagingRepository
import com.raldario.AirGo.session.SessionManager

import kotlinx.coroutines.flow.Flow

class InactiveMerchantRepoImpl constructor(
    private val webService: TopiliService,
    sessionManager: SessionManager,
    context: Context
) : BaseRepository(sessionManager, context),
    InactiveMerchantRepository {

    override fun getInactiveMerchantWiNoTopupEvent(fromDate:Long): Flow<PagingData<InactiveMerchantDto>> =
        NetworkPagingRepository<InactiveMerchantDto>().getData { page, limit ->
            val userinfo = sessionManager.cachedToken.value
            val authorization = "Bearer " + userinfo?.accessToken
            webService.getInactiveMerchantWiNoTopup(authorization,fromDate,page,limit,deviceID)
        }


    override fun getInactiveMerchantWiNoVersEvent(fromDate: Long): Flow<PagingData<InactiveMerchantDto>> =
        NetworkPagingRepository<InactiveMerchantDto>().getData { page, limit ->
            val userinfo = sessionManager.cachedToken.value
            val authorization = "Bearer " + userinfo?.accessToken
            webService.getInactiveMerchantWiNoVers(authorization,fromDate,page,limit,deviceID)
        }
}
