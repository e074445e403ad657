/*
 * Defines the two requests the complaint screen can issue: loading the complaint categories, and
 * sending one filled-in complaint entity.
 */
package com.raldario.AirGo.ui.main.complain.state

import com.raldario.AirGo.model.ComplaintEntity
import com.raldario.AirGo.util.StateEvent

sealed class ComplainStateEvent: StateEvent {

    class GetComplainCategoriesEvent: ComplainStateEvent(){
        override fun errorInfo() = ""
    }

    data class SendComplainEvent(val complaintEntity: ComplaintEntity) : ComplainStateEvent(){
        override fun errorInfo() = ""
    }
}
