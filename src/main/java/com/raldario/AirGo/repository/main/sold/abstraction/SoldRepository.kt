package com.raldario.AirGo.repository.main.sold.abstraction

import com.raldario.AirGo.ui.main.topUpVoucher.sold.state.SoldViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent

import kotlinx.coroutines.flow.Flow

/**
 * The vendor's balance per product: the cached rows first, then the refreshed ones.
 */
interface SoldRepository {
    fun getProductSold(stateEvent: StateEvent): Flow<DataState<SoldViewState>>
}
