/*
 * Exposes the current page number of each history section as read-only extensions on
 * HistoryViewModel; each one reads getCurrentViewStateOrNew() at the moment it is accessed, so the
 * value always follows the current view state.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel

val HistoryViewModel.page: Int get() {
    return getCurrentViewStateOrNew().topUpHistoryFields.page
}

val HistoryViewModel.pageVoucher: Int get() {
    return getCurrentViewStateOrNew().voucherHistoryFields.page
}


val HistoryViewModel.notificationsPage: Int get() {
    return getCurrentViewStateOrNew().notificationHistory.page
}



/**
 * Despite its name, this returns the client report section's page number, not report data.
 */
val HistoryViewModel.clientReport: Int get() {
    return getCurrentViewStateOrNew().clientReportHistory.page
}


val HistoryViewModel.pageTransfer: Int get() {
    return getCurrentViewStateOrNew().transferHistory.page
}

val HistoryViewModel.pagePayment: Int get() {
    return getCurrentViewStateOrNew().paymentHistory.page
}


fun HistoryViewModel.getCommercialPaymentHistoryPaymentPage(): Int {
    return getCurrentViewStateOrNew().commercialPaymentHistory.page
}
