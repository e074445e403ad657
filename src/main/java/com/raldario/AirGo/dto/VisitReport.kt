/*
 * Holds one visit report as a flat Gson record. Only idAffectTourVendor and isTopupDone lack
 * defaults. The text fields and per-provider Flexy and Ticket amounts stay null unless set.
 */
package com.raldario.AirGo.dto

import com.google.gson.annotations.Expose

data class VisitReport(
    @Expose val idAffectTourVendor: Int,
    @Expose val gps: String?=null,
    @Expose val isTopupDone: Boolean,
    @Expose var reasonForNotRecharging: String?=null,
    @Expose val providerName: String?=null,
    @Expose var djezzyFlexy: Double?=null,
    @Expose var djezzyTicket: Double?=null,
    @Expose var ooredooFlexy: Double?=null,
    @Expose var ooredooTicket: Double?=null,
    @Expose var mobilisFlexy: Double?=null,
    @Expose var mobilisTicket: Double?=null,
    @Expose var alTicket: Double?=null,
    @Expose val remarksClient: String?=null,
    @Expose val remarksAgent: String?=null
) {

}
