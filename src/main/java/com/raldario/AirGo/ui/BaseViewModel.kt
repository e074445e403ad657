package com.raldario.AirGo.ui

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.StateMessage
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Runs the jobs of the screen's state events, keeps their messages on a stack shown one at a
 * time, and holds the screen's view state.
 */
abstract class BaseViewModel<ViewState> : ViewModel() {

    val TAG: String = "AppDebug"

    private val _viewState: MutableLiveData<ViewState> = MutableLiveData()

    val viewState: LiveData<ViewState>
        get() = _viewState

    // Messages wait here; stateMessage always shows the first one.
    private val messageStack = ArrayList<StateMessage>()

    private val _stateMessage: MutableLiveData<StateMessage?> = MutableLiveData()

    val stateMessage: LiveData<StateMessage?>
        get() = _stateMessage

    // Running jobs, keyed by their state event (see jobKey).
    private val activeJobs = HashMap<String, Job?>()

    private val _numActiveJobs: MutableLiveData<Int> = MutableLiveData(0)

    val numActiveJobs: LiveData<Int>
        get() = _numActiveJobs

    abstract fun handleNewData(data: ViewState)

    abstract fun setStateEvent(stateEvent: StateEvent)

    abstract fun initNewViewState(): ViewState

    /**
     * Starts with no job running, as after a cancel.
     */
    fun setupChannel() = cancelActiveJobs()

    /**
     * Collects the job's flow: data goes to handleNewData and messages onto the stack. The job
     * ends when a DataState carries its stateEvent or the flow completes. An event whose job is
     * still running is not run again.
     */
    fun launchJob(
        stateEvent: StateEvent,
        jobFunction: Flow<DataState<ViewState>?>
    ) {
        if (isJobAlreadyActive(stateEvent)) {
            Log.d(TAG, "launchJob: job already active: $stateEvent")
            return
        }
        val key = jobKey(stateEvent)
        addJob(key)
        val job = viewModelScope.launch {
            val self = coroutineContext[Job]
            try {
                jobFunction.collect { dataState ->
                    dataState?.data?.let { handleNewData(it) }
                    dataState?.stateMessage?.let { addMessage(it) }
                    dataState?.stateEvent?.let { removeJob(jobKey(it), self) }
                }
            } finally {
                removeJob(key, self)
            }
        }
        // The flow may already have ended while launching.
        if (activeJobs.containsKey(key)) activeJobs[key] = job
    }

    /**
     * Collects one repository flow in its own coroutine and passes every emission, Loading
     * included, to postValue. Collection stops after the first result that is not Loading.
     */
    fun <T> launch(
        flow: Flow<ApiResult<T>>,
        postValue: (ApiResult<T>) -> Unit
    ) {
        viewModelScope.launch {
            flow.collect {
                postValue(it)
                when (it) {
                    is ApiResult.Loading -> {
                    }
                    else -> cancel()
                }
            }
        }
    }

    fun areAnyJobsActive(): Boolean {
        return (numActiveJobs.value ?: 0) > 0
    }

    fun isJobAlreadyActive(stateEvent: StateEvent?): Boolean {
        return stateEvent != null && activeJobs.containsKey(jobKey(stateEvent))
    }

    fun getCurrentViewStateOrNew(): ViewState {
        return viewState.value ?: initNewViewState()
    }

    fun setViewState(viewState: ViewState) {
        _viewState.value = viewState
    }

    /**
     * Drops the shown message and shows the next one, if any.
     */
    fun clearStateMessage(index: Int = 0) {
        if (index < messageStack.size) messageStack.removeAt(index)
        _stateMessage.value = messageStack.firstOrNull()
    }

    open fun cancelActiveJobs() {
        val jobs = activeJobs.values.toList()
        activeJobs.clear()
        _numActiveJobs.value = 0
        jobs.forEach { it?.cancel() }
    }

    private fun addMessage(stateMessage: StateMessage) {
        messageStack.add(stateMessage)
        if (messageStack.size == 1) _stateMessage.value = stateMessage
    }

    private fun addJob(key: String) {
        activeJobs[key] = null
        _numActiveJobs.value = activeJobs.size
    }

    /**
     * Leaves the entry alone when it belongs to a newer job for the same event.
     */
    private fun removeJob(key: String, job: Job?) {
        if (activeJobs.containsKey(key) && (activeJobs[key] == null || activeJobs[key] === job)) {
            activeJobs.remove(key)
            _numActiveJobs.value = activeJobs.size
        }
    }

    /**
     * Plain classes print as ClassName@hash, which differs for every instance, so they are keyed
     * by class; data classes by their text, which holds their values.
     */
    private fun jobKey(stateEvent: StateEvent): String {
        val text = stateEvent.toString()
        val identityText = stateEvent.javaClass.name + "@" + Integer.toHexString(stateEvent.hashCode())
        return if (text == identityText) stateEvent.javaClass.name else text
    }
}
