package com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel

/**
 * Each getter reads the page from the current view state, or from a fresh HistoryViewState when
 * none has been set yet.
 */
fun HistoryViewModel.getPage(): Int {
    return getCurrentViewStateOrNew().topUpHistoryFields.page
}

fun HistoryViewModel.getPageVoucher(): Int {
    return getCurrentViewStateOrNew().voucherHistoryFields.page
}


fun HistoryViewModel.getNotificationsPage(): Int {
    return getCurrentViewStateOrNew().notificationHistory.page
}



fun HistoryViewModel.getClientReport(): Int {
    return getCurrentViewStateOrNew().clientReportHistory.page
}


fun HistoryViewModel.getPageTransfer(): Int {
    return getCurrentViewStateOrNew().transferHistory.page
}

fun HistoryViewModel.getPagePayment(): Int {
    return getCurrentViewStateOrNew().paymentHistory.page
}


fun HistoryViewModel.getCommercialPaymentHistoryPaymentPage(): Int {
    return getCurrentViewStateOrNew().commercialPaymentHistory.page
}
