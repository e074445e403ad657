/*
 * Declares the ADSL operations, each taking the triggering StateEvent and returning a Flow of
 * DataState wrapping AdslViewState for the caller to collect. Cookie and captcha arrive as plain
 * strings on every call, so the caller has to carry them from one request to the next.
 */
package com.raldario.AirGo.repository.adsl.abstraction

import com.raldario.AirGo.model.AdslHistoryItem
import com.raldario.AirGo.ui.main.topUpVoucher.adsl.state.AdslViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent

import kotlinx.coroutines.flow.Flow

interface AdslRepository {
    fun SaveTransaction(
        stateEvent: StateEvent,
        phone: String
    ): Flow<DataState<AdslViewState>>

    fun sendVoucherRequest(
        stateEvent: StateEvent,
        voucherCode: String,
        captcha: String,
        cookie: String
    ): Flow<DataState<AdslViewState>>

    fun sendPhoneRequest(
        stateEvent: StateEvent,
        phoneNumber: String,
        captcha: String,
        cookie: String
    ): Flow<DataState<AdslViewState>>

    fun testSuccess(
        stateEvent: StateEvent,
        cookie: String
    ): Flow<DataState<AdslViewState>>

    fun getError(
        stateEvent: StateEvent,
        cookie: String
    ): Flow<DataState<AdslViewState>>

    /**
     * Unlike the voucher, phone, success and error calls, this one takes no cookie argument.
     */
    fun getFirstPage(
        stateEvent: StateEvent
    ): Flow<DataState<AdslViewState>>

    fun addAdslHistory(
        stateEvent: StateEvent,
        adslHistoryItem: AdslHistoryItem
    ): Flow<DataState<AdslViewState>>

}
