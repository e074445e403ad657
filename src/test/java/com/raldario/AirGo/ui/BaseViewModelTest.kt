/*
 * Drives BaseViewModel through a small subclass whose jobs all suspend on one shared gate. A test
 * can start several state events, check the job bookkeeping while they wait, then release them all
 * with a single ApiResult. Each test calls idle() after starting or releasing jobs, so that posted
 * main-looper work has run before anything is asserted. The cases cover suppression of duplicate
 * events, turning API and network errors into dialog messages, clearing queued messages one at a
 * time, and launch ending after its first real result.
 */
package com.raldario.AirGo.ui

import android.os.Looper
import com.raldario.AirGo.util.ApiResponseHandler
import com.raldario.AirGo.util.ApiResult
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.MessageType
import com.raldario.AirGo.util.StateEvent
import com.raldario.AirGo.util.UIComponentType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The job rules every screen rests on: one job per state event, results and errors reach the screen. */
@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    /**
     * Has no equals override, so two LoadEvent instances are unequal objects; the first test still
     * expects them to count as one active job.
     */
    class LoadEvent : StateEvent {
        override fun errorInfo() = "Load error"
    }

    /**
     * As a data class, CheckEvent("A") equals only another CheckEvent with id "A", so it serves as
     * a job distinct from LoadEvent.
     */
    data class CheckEvent(val id: String) : StateEvent {
        override fun errorInfo() = "Check error"
    }

    class TestViewModel : BaseViewModel<String>() {
        /**
         * Counts the flows that actually started collecting, so a duplicate event that was
         * suppressed leaves it unchanged.
         */
        var runs = 0
        var received = mutableListOf<String>()
        /**
         * Every job started since the last replacement awaits this same deferred, so one complete
         * call resumes all of them with the same result.
         */
        var gate = CompletableDeferred<ApiResult<String>>()

        override fun handleNewData(data: String) {
            received.add(data)
        }

        override fun setStateEvent(stateEvent: StateEvent) {
            // Each job bumps runs, suspends on gate, then turns the ApiResult into a DataState
            // through ApiResponseHandler; only success is handled here, so errors come from the
            // handler's own mapping.
            launchJob(stateEvent, flow {
                runs++
                val result = gate.await()
                emit(object : ApiResponseHandler<String, String>(result, stateEvent) {
                    override suspend fun handleSuccess(resultObj: String): DataState<String> =
                        DataState.data(null, resultObj, stateEvent)
                }.getResult())
            })
        }

        override fun initNewViewState() = ""
    }

    /**
     * Robolectric queues main-looper work; idling runs it so launched jobs reach gate.await or
     * finish before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anEventWhoseJobIsActiveIsNotRunTwice() {
        val viewModel = TestViewModel()
        viewModel.setStateEvent(LoadEvent())
        idle()
        // A new instance of the same event is the same job.
        assertTrue(viewModel.isJobAlreadyActive(LoadEvent()))
        viewModel.setStateEvent(LoadEvent())
        idle()
        // Two LoadEvent calls plus the check above leave runs at 1; the later CheckEvent brings it
        // to 2.
        assertEquals(1, viewModel.runs)
        assertEquals(1, viewModel.numActiveJobs.value)
        assertTrue(viewModel.areAnyJobsActive())
        // Another data event with other values is another job.
        viewModel.setStateEvent(CheckEvent("A"))
        idle()
        assertEquals(2, viewModel.runs)
        assertEquals(2, viewModel.numActiveJobs.value)
        assertFalse(viewModel.isJobAlreadyActive(null))

        viewModel.gate.complete(ApiResult.Success("done"))
        idle()
        // Both suspended jobs got the same "done", and finishing removes them from the active
        // count.
        assertEquals(listOf("done", "done"), viewModel.received)
        assertFalse(viewModel.isJobAlreadyActive(LoadEvent()))
        assertEquals(0, viewModel.numActiveJobs.value)

        // Once finished, the event runs again.
        viewModel.gate = CompletableDeferred()
        viewModel.setStateEvent(LoadEvent())
        idle()
        assertEquals(3, viewModel.runs)
        // The third run is still waiting on the fresh gate, so only cancellation clears it.
        viewModel.cancelActiveJobs()
        assertFalse(viewModel.areAnyJobsActive())
    }

    @Test
    fun anApiErrorBecomesAnErrorMessageForTheScreen() {
        val viewModel = TestViewModel()
        viewModel.setStateEvent(LoadEvent())
        // Completing the gate before idle means the job finds the error ready as soon as it runs.
        viewModel.gate.complete(ApiResult.GenericError(401, "Solde insuffisant"))
        idle()
        val message = viewModel.stateMessage.value!!.response
        assertEquals("Solde insuffisant", message.message)
        // The 401 from GenericError reaches the message unchanged, next to its text.
        assertEquals(401, message.code)
        assertTrue(message.messageType is MessageType.Error)
        assertTrue(message.uiComponentType is UIComponentType.Dialog)
        assertTrue(viewModel.received.isEmpty())
        assertFalse(viewModel.areAnyJobsActive())
        viewModel.clearStateMessage()
        assertNull(viewModel.stateMessage.value)
    }

    @Test
    fun aNetworkErrorBecomesTheNetworkMessage() {
        val viewModel = TestViewModel()
        viewModel.setStateEvent(LoadEvent())
        viewModel.gate.complete(ApiResult.NetworkError)
        idle()
        val message = viewModel.stateMessage.value!!.response
        // BaseActivity shows this text as R.string.network_error.
        assertEquals("Problème de connexion", message.message)
        assertTrue(message.messageType is MessageType.Error)
        assertTrue(message.uiComponentType is UIComponentType.Dialog)
    }

    @Test
    fun messagesAreShownOneAtATime() {
        val viewModel = TestViewModel()
        viewModel.setStateEvent(LoadEvent())
        viewModel.setStateEvent(CheckEvent("B"))
        // Both jobs wait on the same gate, so both fail with 500 and queue two messages; the first
        // clear shows the second copy, and only the second clear leaves null.
        viewModel.gate.complete(ApiResult.GenericError(500, "Erreur serveur"))
        idle()
        assertEquals("Erreur serveur", viewModel.stateMessage.value!!.response.message)
        viewModel.clearStateMessage()
        assertEquals("Erreur serveur", viewModel.stateMessage.value!!.response.message)
        viewModel.clearStateMessage()
        assertNull(viewModel.stateMessage.value)
    }

    @Test
    fun launchStopsAfterTheFirstResult() {
        val viewModel = TestViewModel()
        val posted = mutableListOf<ApiResult<String>>()
        // The flow emits Loading and then two successes; the callback sees Loading and "first"
        // only, so Loading does not end collection, but the first success does.
        viewModel.launch<String>(flow = flow {
            emit(ApiResult.Loading)
            emit(ApiResult.Success("first"))
            emit(ApiResult.Success("second"))
        }) { posted.add(it) }
        idle()
        assertEquals(listOf(ApiResult.Loading, ApiResult.Success("first")), posted)
    }
}
