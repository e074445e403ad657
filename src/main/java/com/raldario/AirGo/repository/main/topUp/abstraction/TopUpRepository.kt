/*
 * Declares the top-up data calls. Three of them wrap their results in ApiResult, getOperators
 * emits Operators directly, getOperatorOffers pages ProductEntity items, and saveContacts is a
 * suspend call that returns nothing.
 */
package com.raldario.AirGo.repository.main.topUp.abstraction

import androidx.paging.PagingData
import com.raldario.AirGo.dto.Operators
import com.raldario.AirGo.model.Contact
import com.raldario.AirGo.model.ProductEntity
import com.raldario.AirGo.model.TopUpEntity
import com.raldario.AirGo.network.main.network_responses.TopUpResponse
import com.raldario.AirGo.util.ApiResult
import kotlinx.coroutines.flow.Flow

interface TopUpRepository {
    fun checkTopUpDetails(idOperation: String): Flow<ApiResult<TopUpResponse>>
    fun getOperators(): Flow<Operators>

    fun getPhoneNumberOffers(phoneNumber: String): Flow<ApiResult<List<ProductEntity>>>

    fun attemptTopUp(topUpEntity: TopUpEntity): Flow<ApiResult<TopUpResponse>>

    /**
     * offer may be null but search may not; both feed one paged stream of ProductEntity.
     */
    fun getOperatorOffers(
        offer: String?,
        search: String
    ): Flow<PagingData<ProductEntity>>

    suspend fun saveContacts(contacts : List<Contact>)

}
