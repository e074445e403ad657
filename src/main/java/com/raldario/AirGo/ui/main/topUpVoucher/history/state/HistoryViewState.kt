/*
 * Gathers the state of every history list and detail view into one mutable data class, with each
 * property defaulted so HistoryViewState() needs no arguments.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.state

import com.raldario.AirGo.network.main.network_responses.TopUpResponse

/**
 * Properties are var and copy() is shallow, so copies share nested field objects; transferHistory
 * and paymentHistory share a type but are separate instances.
 */
data class HistoryViewState
    (
        var topUpHistoryFields: TopUpHistoryFields = TopUpHistoryFields(),
        var voucherHistoryFields: VoucherHistoryFields = VoucherHistoryFields(),
        var checkTopUp: TopUpResponse? = null,
        var voucherDetails : VoucherDetailsFields = VoucherDetailsFields(),
        var transferHistory : TransactionHistoryFields = TransactionHistoryFields(),
        var paymentHistory : TransactionHistoryFields = TransactionHistoryFields(),
        var billPaymentsHistory : BillPaymentHistoryFields  = BillPaymentHistoryFields(),
        var adslHistory : AdslHistoryItemFields = AdslHistoryItemFields(),
        var marchandizeHistory : MarchandizeHistoryItemFields = MarchandizeHistoryItemFields(),
        var commercialPaymentHistory : CommercialPaymentHistory = CommercialPaymentHistory(),
        var clientReportHistory : ClientReportHistory = ClientReportHistory(),
        var notificationHistory : NotificationHistory = NotificationHistory()
    )
