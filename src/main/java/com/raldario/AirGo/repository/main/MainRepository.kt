/*
 * Declares the data operations behind the main screens, each taking a StateEvent and returning a
 * Flow of DataState wrapping a view state. Seven methods emit MainViewState; only the password
 * change emits ChangePasswordViewState.
 */
package com.raldario.AirGo.repository.main

import com.raldario.AirGo.ui.changePassword.state.ChangePasswordViewState
import com.raldario.AirGo.ui.main.state.MainViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent

import kotlinx.coroutines.flow.Flow

interface MainRepository {

    fun getProductFromNetwork(
        stateEvent: StateEvent
    ): Flow<DataState<MainViewState>>

    /**
     * Shares the network variant's signature, so a caller can switch the product source without
     * changing how it collects results.
     */
    fun getProductFromCache(
        stateEvent: StateEvent
    ): Flow<DataState<MainViewState>>

    fun getIfCorrectionIsAllowedEvent(
        stateEvent: StateEvent
    ): Flow<DataState<MainViewState>>

    /**
     * Takes both passwords as plain strings alongside the event.
     */
    fun attemptChangePassword(
        stateEvent: StateEvent,
        oldPassword: String,
        newPassword: String
    ): Flow<DataState<ChangePasswordViewState>>

    fun getTotalDailyTransaction(
        stateEvent: StateEvent
    ): Flow<DataState<MainViewState>>

    fun getLastVersion(
        stateEvent: StateEvent
    ): Flow<DataState<MainViewState>>

    fun getMainVendor(
        stateEvent: StateEvent,
    ): Flow<DataState<MainViewState>>

    fun getChildrenVendors(
        stateEvent: StateEvent,
    ): Flow<DataState<MainViewState>>

}
