/*
 * Declares the authentication operations. All but one take the triggering StateEvent and return a
 * Flow of DataState wrapping AuthViewState for the caller to collect.
 */
package com.raldario.AirGo.repository.auth.abstraction

import com.raldario.AirGo.ui.auth.state.AuthViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent

import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    fun attemptLogin(
        stateEvent: StateEvent,
        username: String,
        password: String
    ): Flow<DataState<AuthViewState>>

    fun attemptForgotPassword(
        stateEvent: StateEvent,
        phoneNumber: String
    ): Flow<DataState<AuthViewState>>

    fun attemptSendOtp(
        stateEvent: StateEvent,
        phoneNumber: String,
        otp: String
    ): Flow<DataState<AuthViewState>>

    fun resendVerificationCode(
        stateEvent: StateEvent,
        username: String
    ): Flow<DataState<AuthViewState>>

    fun attemptVerificationCode(
        stateEvent: StateEvent,
        token: String,
        code: String
    ): Flow<DataState<AuthViewState>>

    fun getPinCode(
        stateEvent: StateEvent
    ): Flow<DataState<AuthViewState>>


    /**
     * Takes only the StateEvent, so any earlier user has to come from the implementation rather
     * than from the arguments.
     */
    fun checkPreviousAuthUser(
        stateEvent: StateEvent
    ): Flow<DataState<AuthViewState>>



    /**
     * This is the only member that returns a DataState directly rather than a Flow, so the caller
     * gets the value without collecting anything.
     */
    fun returnNoTokenFound(
        stateEvent: StateEvent
    ): DataState<AuthViewState>

}
