/*
 * Holds the complaint categories for the complaint screen; null means none have been set yet.
 */
package com.raldario.AirGo.ui.main.complain.state

import com.raldario.AirGo.model.ComplaintType

class ComplainViewState(
    var complaintTypes: List<ComplaintType>? = null,
)
