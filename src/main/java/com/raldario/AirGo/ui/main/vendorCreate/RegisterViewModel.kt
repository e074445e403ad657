/*
 * Holds the state shared by the registration pages: the RegisterViewState with its registerBuilder
 * and current page index, a reference to the container fragment, and LiveData for signup results.
 * Register attempts go through setStateEvent and launchJob. Signup goes through launch and posts
 * each result to signupViewState.
 */
package com.raldario.AirGo.ui.main.vendorCreate

import androidx.lifecycle.MutableLiveData
import com.raldario.AirGo.dto.SignupDto
import com.raldario.AirGo.repository.register.abstraction.RegisterRepository
import com.raldario.AirGo.ui.BaseViewModel
import com.raldario.AirGo.ui.main.vendorCreate.state.RegisterStateEvent
import com.raldario.AirGo.ui.main.vendorCreate.state.RegisterViewState
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.Response
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.flow.flow

class RegisterViewModel(
    private val repository: RegisterRepository
) : BaseViewModel<RegisterViewState>() {
    val signupViewState: MutableLiveData<ApiResult<Unit>> = MutableLiveData()

    val otpViewState: MutableLiveData<ApiResult<String>> = MutableLiveData()

    /**
     * Set from outside the view model; the pages register themselves as its childInterface through
     * this reference.
     */
    var fragmentContainer: CreateVendorMainFragment? = null

    /**
     * Only AttemptRegisterStateEvent reaches the repository, with the request built from its own
     * registerBuilder. Any other event gets a one-item flow holding an "Invalid state event"
     * error.
     */
    override fun setStateEvent(stateEvent: StateEvent) {
        val job = when (stateEvent) {
            is RegisterStateEvent.AttemptRegisterStateEvent -> {
                repository.attemptRegister(
                    stateEvent,
                    stateEvent.registerBuilder.build()
                )
            }

            else -> flow {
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

        launchJob(
            stateEvent = stateEvent,
            jobFunction = job
        )
    }

    override fun initNewViewState(): RegisterViewState {
        return RegisterViewState()
    }

    override fun handleNewData(data: RegisterViewState) {

    }

    /**
     * Each page method reads the current state, changes currentPage in place and passes the state
     * to setViewState.
     */
    fun setPage(page: Int) {
        val state = getCurrentViewStateOrNew()
        state.currentPage = page
        setViewState(state)
    }

    fun resetCurrentPage() {
        val state = getCurrentViewStateOrNew()
        state.currentPage = 0
        setViewState(state)
    }

    /**
     * No upper bound is checked.
     */
    fun increaseCurrentPage() {
        val state = getCurrentViewStateOrNew()
        val page = state.currentPage
        state.currentPage = page + 1
        setViewState(state)
    }

    /**
     * Throws on page 0 before changing anything, so the page never goes negative. From page 2 it
     * moves to 1; from page 0 it throws and the state stays as it was.
     */
    @Throws(Exception::class)
    fun decreaseCurrentPage() {
        val state = getCurrentViewStateOrNew()
        val page = state.currentPage

        if (page == 0)
            throw Exception("You are on the first page")

        state.currentPage = page - 1

        setViewState(state)
    }

    fun signup(data: SignupDto) {
        launch(
            flow = repository.signup(data),
        ) {
            // postValue may be called from any thread and delivers the value on the main thread.
            signupViewState.postValue(it)
        }
    }
}
