/*
 * Holds the nullable, mutable results of the marchandiz operations: tasks, report, payment and
 * transfer responses, vendor children and the report-send response. Each starts as null, and
 * isTopupDone reads the transfer responses to decide whether the top-up went through.
 */
package com.raldario.AirGo.ui.main.marchandiz.todayVisits.state

import com.raldario.AirGo.dto.PaymentResponseDto
import com.raldario.AirGo.dto.ResponseTransfersDto
import com.raldario.AirGo.dto.Task
import com.raldario.AirGo.dto.VisitReport
import com.raldario.AirGo.dto.VisitReportResponseDto
import com.raldario.AirGo.model.Vendor

data class MarchandizViewState
(
        var tasks: List<Task>? = null,
        var report: VisitReport? = null,
        var paymentResponseDto: PaymentResponseDto? = null,
        var responseTransfersDto: List<ResponseTransfersDto>? = null,
        var vendorChild: List<Vendor>? = null,
        var isReportSent: VisitReportResponseDto? = null,


){
    // True unless at least one transfer response reports a failure
    fun isTopupDone(): Boolean {

        // A null or empty transfer list also returns true. For [success, failure, success] the
        // loop stops at the second item and returns false.
        responseTransfersDto?.let {
            if (it.isNotEmpty()) {
                for (item in it) {
                    if (!item.success) {
                        return false
                    }
                }
            }
        }
        return true
    }

}
