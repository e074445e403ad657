/*
 * Mutable bill-payment screen data: bill types, history items and a service cost, all null until
 * assigned.
 */
package com.raldario.AirGo.ui.main.billPayment

import com.raldario.AirGo.model.BillPaymentHistoryItem
import com.raldario.AirGo.model.BillTypesEntity

class BillPaymentViewState(
    var billTypes:List<BillTypesEntity>? = null,
    var billState:List<BillPaymentHistoryItem>?= null,
    var serviceCost:Double? = null
)
