/*
 * Declares the voucher and ADSL commands. Each takes the StateEvent that triggered it and returns
 * a Flow of DataState holding a VoucherViewState, so callers can match each result to its event.
 */
package com.raldario.AirGo.repository.main.voucher.abstraction

import com.raldario.AirGo.model.AdslTransaction
import com.raldario.AirGo.network.main.network_responses.VoucherCommand
import com.raldario.AirGo.ui.main.topUpVoucher.voucher.state.VoucherViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent
import kotlinx.coroutines.flow.Flow

interface VoucherRepository {
    fun commandVoucher(
        stateEvent: StateEvent,
        voucher: VoucherCommand
    ): Flow<DataState<VoucherViewState>>

    /**
     * Takes the same VoucherCommand type as commandVoucher.
     */
    fun commandAdsl(
        stateEvent: StateEvent,
        voucher: VoucherCommand
    ): Flow<DataState<VoucherViewState>>

    fun updateAdsl(
        stateEvent: StateEvent,
        adslTransaction: AdslTransaction
    ): Flow<DataState<VoucherViewState>>

}
