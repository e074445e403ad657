/*
 * Declares two complaint operations, each taking the triggering StateEvent and returning a Flow of
 * DataState wrapping ComplainViewState. Sending takes a whole ComplaintEntity rather than separate
 * fields.
 */
package com.raldario.AirGo.repository.complain.abstraction

import com.raldario.AirGo.model.ComplaintEntity
import com.raldario.AirGo.ui.main.complain.state.ComplainViewState
import com.raldario.AirGo.util.DataState
import com.raldario.AirGo.util.StateEvent

import kotlinx.coroutines.flow.Flow

interface ComplainRepository {
    fun getComplainTypes(
        stateEvent: StateEvent
    ):Flow<DataState<ComplainViewState>>

    fun sendComplain(
        stateEvent: StateEvent,
        complaintEntity: ComplaintEntity
    ):Flow<DataState<ComplainViewState>>
}
