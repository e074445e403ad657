/*
 * Declares the money transfer data operations. Remote fetches and the transfer or correction
 * submissions emit ApiResult values through Flow. Local searches page through ProductSold and
 * Vendor items as PagingData.
 */
package com.raldario.AirGo.repository.transfer.abstraction

import androidx.paging.PagingData
import com.raldario.AirGo.model.ProductSold
import com.raldario.AirGo.model.TransferEntity
import com.raldario.AirGo.model.Vendor
import com.raldario.AirGo.util.ApiResult
import kotlinx.coroutines.flow.Flow

interface MoneyTransferRepository {
    fun getRemoteProductSold(): Flow<ApiResult<List<ProductSold>>>
    fun getRemoteVendorChildren(): Flow<ApiResult<List<Vendor>>>
    fun getLocalProductSold(search: String): Flow<PagingData<ProductSold>>
    fun getLocalVendorChildren(search: String): Flow<PagingData<Vendor>>
    /**
     * Transfer and correction both take a TransferEntity and emit an ApiResult that wraps a
     * String.
     */
    fun attemptMoneyTransfer(transferEntity: TransferEntity): Flow<ApiResult<String>>
    fun attemptCorrection(transferEntity: TransferEntity): Flow<ApiResult<String>>
}
