/*
 * Holds the authentication screen's state and turns UI requests into repository calls. A fragment
 * sends an AuthStateEvent to setStateEvent, which picks the matching repository Flow and hands it
 * to launchJob. handleNewData copies an incoming AuthViewState into the held one, field by field,
 * through the setters. Each setter edits the current state and republishes it only when the value
 * actually changed.
 */
package com.raldario.AirGo.ui.auth

import com.raldario.AirGo.model.UserInfo
import com.raldario.AirGo.repository.auth.abstraction.AuthRepository
import com.raldario.AirGo.ui.BaseViewModel
import com.raldario.AirGo.ui.auth.state.AuthStateEvent
import com.raldario.AirGo.ui.auth.state.AuthViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AuthViewModel constructor(
    private val authRepository: AuthRepository
) : BaseViewModel<AuthViewState>() {

    /**
     * A null user leaves the stored user untouched. The pin code and all three messages are always
     * overwritten, so a null message in the incoming data clears the stored one.
     */
    override fun handleNewData(data: AuthViewState) {
        data.user?.let { user ->
            setUser(user)
        } ?: kotlin.run {
            println("hellooo")
        }
        setPonCode(data.pinCode)
        setErrorMessage(data.forgotPasswordMessage)
        setLoginErrorMessage(data.loginErrorMessage)
        setOtpErrorMessage(data.otpErrorMessage)
    }

    /**
     * Like every setter here, it reads the current state (or a new one), returns early when the
     * field already equals the value, and otherwise writes the field and calls setViewState.
     * Calling it twice with null therefore publishes at most once.
     */
    fun setOtpErrorMessage(message: String?) {
        val update = getCurrentViewStateOrNew()
        if (update.otpErrorMessage == message) {
            return
        }
        update.otpErrorMessage = message
        setViewState(update)
    }

    fun setLoginErrorMessage(message: String?) {
        val update = getCurrentViewStateOrNew()
        if (update.loginErrorMessage == message) {
            return
        }
        update.loginErrorMessage = message
        setViewState(update)
    }

    /**
     * Writes forgotPasswordMessage despite its general name. ForgotPasswordFragment calls it with
     * null to clear a message it has already handled.
     */
    fun setErrorMessage(message: String?) {
        val update = getCurrentViewStateOrNew()
        if (update.forgotPasswordMessage == message) {
            return
        }
        update.forgotPasswordMessage = message
        setViewState(update)
    }

    /**
     * Uses == to decide whether anything changed, so whatever equality UserInfo defines controls
     * whether a new state is published.
     */
    private fun setUser(user: UserInfo) {
        val update = getCurrentViewStateOrNew()
        if (update.user == user) {
            return
        }
        update.user = user
        setViewState(update)
    }

    /**
     * ForgotPasswordFragment calls this right before sending ForgotPasswordEvent, so the view
     * state holds the same number the request uses.
     */
    fun setPhoneNumber(phone: String) {
        val update = getCurrentViewStateOrNew()
        if (update.phoneNumber == phone) {
            return
        }
        update.phoneNumber = phone
        setViewState(update)
    }

    private fun setPonCode(pinCode: String) {
        val update = getCurrentViewStateOrNew()
        if (update.pinCode == pinCode) {
            return
        }
        update.pinCode = pinCode
        setViewState(update)
    }


    /**
     * Supplies the default AuthViewState when there is no current one.
     */
    override fun initNewViewState(): AuthViewState {
        return AuthViewState()
    }

    /**
     * Each known event subtype maps to exactly one Flow of DataState. Every repository call gets
     * the event itself along with the fields taken from it.
     */
    override fun setStateEvent(stateEvent: StateEvent) {
        val job: Flow<DataState<AuthViewState>> = when (stateEvent) {

            is AuthStateEvent.LoginAttemptEvent -> {
                authRepository.attemptLogin(
                    stateEvent,
                    stateEvent.userName,
                    stateEvent.password
                )
            }

            is AuthStateEvent.CheckPreviousAuthEvent -> {
                authRepository.checkPreviousAuthUser(stateEvent)
            }

            is AuthStateEvent.VerificationCodeEvent -> {
                authRepository.attemptVerificationCode(
                    stateEvent,
                    stateEvent.token,
                    stateEvent.code
                )
            }

            is AuthStateEvent.ForgotPasswordEvent -> {
                authRepository.attemptForgotPassword(
                    stateEvent,
                    stateEvent.phoneNumber
                )
            }

            is AuthStateEvent.SendOTPEvent -> {
                val otp = stateEvent.otp
                authRepository.attemptSendOtp(
                    stateEvent,
                    stateEvent.phoneNumber,
                    otp
                )
            }

            is AuthStateEvent.ResendCode -> {
                authRepository.resendVerificationCode(
                    stateEvent,
                    stateEvent.userName
                )
            }

            is AuthStateEvent.GetPinCode -> {
                authRepository.getPinCode(stateEvent)
            }

            else -> {
                // Any other StateEvent gets a one-item flow that carries an error Response with
                // the message "Invalid state event". An unknown event still goes through launchJob
                // instead of being silently dropped.
                flow {
                    emit(
                        DataState.error(
                            response = Response(
                                message = "Invalid state event",
                                uiComponentType = UIComponentType.None(),
                                messageType = MessageType.Error()
                            ),
                            stateEvent = stateEvent
                        )
                    )
                }
            }
        }
        // The chosen flow goes to launchJob together with the event that produced it.
        launchJob(stateEvent, job)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the jobs started through launchJob once the ViewModel is cleared.
        cancelActiveJobs()
    }

}
