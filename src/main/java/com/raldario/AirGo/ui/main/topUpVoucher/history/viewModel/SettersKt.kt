/*
 * Extension functions on HistoryViewModel that each update one history tab's section of the view
 * state: its saved list scroll state, its loaded rows, or its last page number. Every function
 * follows the same cycle: take the current state or a new one from getCurrentViewStateOrNew,
 * change one field, then hand the state back through setViewState. Paged list setters read the
 * view model's page counters (page, pageVoucher, pagePayment, pageTransfer, notificationsPage,
 * clientReport) to choose between appending and replacing. Callers must set those counters before
 * passing a page of results. Some setters return early without emitting when nothing has changed.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel

import android.os.Parcelable
import android.util.Log

import com.raldario.AirGo.dto.ClientsReportDto
import com.raldario.AirGo.dto.NotificationDto
import com.raldario.AirGo.dto.PaymentHistoryDto
import com.raldario.AirGo.dto.PvHistoryItem
import com.raldario.AirGo.model.AdslHistoryItem
import com.raldario.AirGo.model.BillPaymentHistoryItem
import com.raldario.AirGo.model.HistoryItem
import com.raldario.AirGo.model.TransactionHistoryItem
import com.raldario.AirGo.model.VoucherEntity
import com.raldario.AirGo.model.VoucherHistoryItem
import com.raldario.AirGo.network.main.network_responses.TopUpResponse
import com.raldario.AirGo.ui.main.topUpVoucher.history.state.HistoryViewState
import com.raldario.AirGo.util.equals2

/**
 * These are top-level vars, so one pair of counters is shared by every HistoryViewModel in the
 * process. setClientReportData raises x on every call and y only when it goes on to emit, so x
 * minus y counts the calls that returned early.
 */
var x: Int = 0
var y: Int = 0

/**
 * Saves the top-up list's scroll Parcelable and re-emits the state. The setters down to
 * setLayoutManagerStateTransfer follow the same pattern, and each writes only its own section, so
 * the saved positions of other tabs are kept.
 */
fun HistoryViewModel.setLayoutManagerState(layoutManagerState: Parcelable) {
    val update = getCurrentViewStateOrNew()
    update.topUpHistoryFields.layoutManagerState = layoutManagerState
    setViewState(update)
}

fun HistoryViewModel.setLayoutManagerStateClientReport(layoutManagerState: Parcelable) {
    val update = getCurrentViewStateOrNew()
    update.clientReportHistory.layoutManagerState = layoutManagerState
    setViewState(update)
}

fun HistoryViewModel.setLayoutManagerStateCommercialPayment(layoutManagerState: Parcelable) {
    val update = getCurrentViewStateOrNew()
    update.commercialPaymentHistory.layoutManagerState = layoutManagerState
    setViewState(update)
}

fun HistoryViewModel.setLayoutManagerStateVoucher(layoutManagerState: Parcelable) {
    val update = getCurrentViewStateOrNew()
    update.voucherHistoryFields.layoutManagerState = layoutManagerState
    setViewState(update)
}

fun HistoryViewModel.setLayoutManagerStateBillPayment(layoutManagerState: Parcelable) {
    val update = getCurrentViewStateOrNew()
    update.billPaymentsHistory.layoutManagerState = layoutManagerState
    setViewState(update)
}

fun HistoryViewModel.setLayoutManagerStateAdsl(layoutManagerState: Parcelable) {
    val update = getCurrentViewStateOrNew()
    update.adslHistory.layoutManagerState = layoutManagerState
    setViewState(update)
}

/**
 * Writes to the same marchandizeHistory section that setMarchandizeHistoryData and
 * clearLayoutManagerStateMarchandize use.
 */
fun HistoryViewModel.setLayoutManagerMarchandize(layoutManagerState: Parcelable) {
    val update = getCurrentViewStateOrNew()
    update.marchandizeHistory.layoutManagerState = layoutManagerState
    setViewState(update)
}

fun HistoryViewModel.setLayoutManagerStatePayment(layoutManagerState: Parcelable) {
    val update = getCurrentViewStateOrNew()
    update.paymentHistory.layoutManagerState = layoutManagerState
    setViewState(update)
}

fun HistoryViewModel.setLayoutManagerStateNotifications(layoutManagerState: Parcelable) {
    val update = getCurrentViewStateOrNew()
    update.notificationHistory.layoutManagerState = layoutManagerState
    setViewState(update)
}


fun HistoryViewModel.setLayoutManagerStateTransfer(layoutManagerState: Parcelable) {
    val update = getCurrentViewStateOrNew()
    update.transferHistory.layoutManagerState = layoutManagerState
    setViewState(update)
}

/**
 * On a later page with rows already stored, the result is a new list holding the old rows followed
 * by the new ones. For example, page 2 with 20 stored rows and 10 incoming gives 30. On page 0, or
 * when nothing is stored yet, the incoming rows replace the list. Resetting page to 0 is therefore
 * what discards old results on a refresh.
 */
fun HistoryViewModel.setTopUpHistoryListData(historyList: List<HistoryItem>) {
    val update = getCurrentViewStateOrNew()
    if (update.topUpHistoryFields.topUpHistoryList != null && page != 0) {
        // The rows are copied into a fresh list rather than added to the stored one, so the
        // emitted state carries a new list reference.
        val result: MutableList<HistoryItem> = mutableListOf()
        for (item in update.topUpHistoryFields.topUpHistoryList!!) {
            result.add(item)
        }
        result.addAll(historyList)
        update.topUpHistoryFields.topUpHistoryList = result
    } else {
        update.topUpHistoryFields.topUpHistoryList = historyList.toMutableList()
    }
    setViewState(update)
}

/**
 * Always replaces the rows and does no merging, even though setLastPageCommercialPayment tracks a
 * last page for this section.
 */
fun HistoryViewModel.setCommercialPaymentHistoryData(historyList: List<PaymentHistoryDto>) {
    val update = getCurrentViewStateOrNew()
    update.commercialPaymentHistory.items = historyList
    setViewState(update)
}

/**
 * When notificationsPage is 0, the incoming list replaces the stored items. Otherwise the stored
 * items and the new items are merged into a copy.
 */
fun HistoryViewModel.setNotificationsHistoryData(historyList: List<NotificationDto>) {
    val update = getCurrentViewStateOrNew()
    if (notificationsPage == 0) {
        update.notificationHistory.items = historyList.toMutableList()
    } else {
        val result: MutableList<NotificationDto> = mutableListOf()
        // If items is still null on a non-zero page, this block is skipped, items stays null and
        // the incoming rows are not stored. The state is still emitted below.
        update.notificationHistory.items?.let { list ->
            for (item in list) {
                result.add(item)
            }
            result.addAll(historyList)
            update.notificationHistory.items = result
        }
    }
    setViewState(update)
}

/**
 * shouldBeClear forces a replace even when the clientReport counter is non-zero. This lets a
 * caller restart the list without first resetting the counter.
 */
fun HistoryViewModel.setClientReportData(shouldBeClear: Boolean, historyList: List<ClientsReportDto>) {
    val update = getCurrentViewStateOrNew()
    Log.e("Chhal men merra X", (++x).toString())
    // When equals2 says the stored items match the incoming list, the function returns before y is
    // counted and before setViewState, so nothing is emitted.
    if (update.clientReportHistory.items.equals2(historyList)) {
        return
    } else if (clientReport != 0 && !shouldBeClear && update.clientReportHistory.items != null) {
        // Unlike the other paged setters, this adds to the existing mutable list in place instead
        // of building a copy. Anything still holding that list sees the new rows.
        update.clientReportHistory.items!!.addAll(historyList)
    } else {
        // Reached on counter 0, on shouldBeClear, or when no items are stored yet. For example, a
        // call with 15 rows and clientReport set to 0 leaves exactly those 15 rows.
        update.clientReportHistory.items = historyList.toMutableList()
    }
    Log.e("Chhal men merra Y", (++y).toString())
    setViewState(update)
}

/**
 * Same append-or-replace rule as the top-up setter, keyed on pageVoucher. For example, pageVoucher
 * 1 with 10 stored and 10 incoming gives 20, while pageVoucher 0 keeps only the incoming 10.
 */
fun HistoryViewModel.setVoucherHistoryListData(historyList: List<VoucherHistoryItem>) {
    val update = getCurrentViewStateOrNew()
    if (update.voucherHistoryFields.voucherHistoryList != null && pageVoucher != 0) {
        val result: MutableList<VoucherHistoryItem> = mutableListOf()
        for (item in update.voucherHistoryFields.voucherHistoryList!!) {
            result.add(item)
        }
        result.addAll(historyList)
        update.voucherHistoryFields.voucherHistoryList = result
    } else {
        update.voucherHistoryFields.voucherHistoryList = historyList.toMutableList()
    }
    setViewState(update)
}

/**
 * Keyed on pagePayment. The list field inside paymentHistory is named transferHistoryList, the
 * same name used in the transferHistory section.
 */
fun HistoryViewModel.setPaymentHistoryListData(historyList: List<TransactionHistoryItem>) {
    val update = getCurrentViewStateOrNew()
    if (update.paymentHistory.transferHistoryList != null && pagePayment != 0) {
        val result: MutableList<TransactionHistoryItem> = mutableListOf()
        for (item in update.paymentHistory.transferHistoryList!!) {
            result.add(item)
        }
        result.addAll(historyList)
        update.paymentHistory.transferHistoryList = result
    } else {
        update.paymentHistory.transferHistoryList = historyList.toMutableList()
    }
    setViewState(update)
}


/**
 * Keyed on pageTransfer, and touches only the transferHistory section. Payment and transfer pages
 * therefore grow independently even though they share the item type.
 */
fun HistoryViewModel.setTransferHistoryListData(historyList: List<TransactionHistoryItem>) {
    val update = getCurrentViewStateOrNew()
    if (update.transferHistory.transferHistoryList != null && pageTransfer != 0) {
        val result: MutableList<TransactionHistoryItem> = mutableListOf()
        for (item in update.transferHistory.transferHistoryList!!) {
            result.add(item)
        }
        result.addAll(historyList)
        update.transferHistory.transferHistoryList = result
    } else {
        update.transferHistory.transferHistoryList = historyList.toMutableList()
    }
    setViewState(update)
}


/**
 * Voucher detail entries are replaced wholesale on each call, with no paging.
 */
fun HistoryViewModel.setVoucherHistoryDetailData(detail: List<VoucherEntity>) {
    val update = getCurrentViewStateOrNew()
    update.voucherDetails.voucherHistoryList = detail
    setViewState(update)
}

/**
 * Bill payment, ADSL and marchandize rows are replaced on each call, even though each section also
 * has a last page.
 */
fun HistoryViewModel.setBillPaymentsHistoryData(detail: List<BillPaymentHistoryItem>) {
    val update = getCurrentViewStateOrNew()
    update.billPaymentsHistory.billPayments = detail
    setViewState(update)
}

fun HistoryViewModel.setAdslHistoryData(detail: List<AdslHistoryItem>) {
    val update = getCurrentViewStateOrNew()
    update.adslHistory.adslItems = detail
    setViewState(update)
}

fun HistoryViewModel.setMarchandizeHistoryData(detail: List<PvHistoryItem>) {
    val update = getCurrentViewStateOrNew()
    update.marchandizeHistory.items = detail
    setViewState(update)
}


/**
 * Stores the whole TopUpResponse at the top level of the state instead of inside a tab section.
 */
fun HistoryViewModel.setCheckTopUpData(detail: TopUpResponse) {
    val update = getCurrentViewStateOrNew()
    update.checkTopUp = detail
    setViewState(update)
}

/**
 * The top-up, voucher and transfer last-page setters always emit, even when the value is
 * unchanged.
 */
fun HistoryViewModel.setLastPageTopUp(lastPage: Int) {
    val update = getCurrentViewStateOrNew()
    update.topUpHistoryFields.lastPage = lastPage
    setViewState(update)
}

fun HistoryViewModel.setLastPageVoucher(lastPage: Int) {
    val update = getCurrentViewStateOrNew()
    update.voucherHistoryFields.lastPage = lastPage
    setViewState(update)
}

fun HistoryViewModel.setLastPageTransfer(lastPage: Int) {
    val update = getCurrentViewStateOrNew()
    update.transferHistory.lastPage = lastPage
    setViewState(update)
}

/**
 * This setter and the ones after it skip setViewState when the stored last page already equals the
 * argument. For example, a stored 5 and an incoming 5 return without emitting, while a stored 5
 * and an incoming 6 store 6 and emit.
 */
fun HistoryViewModel.setLastPageCommercialPayment(lastPage: Int) {
    val update = getCurrentViewStateOrNew()
    if (update.commercialPaymentHistory.lastPage == lastPage)
        return
    else
        update.commercialPaymentHistory.lastPage = lastPage
    setViewState(update)
}

/**
 * The client report section uses the same unchanged-value check, so a repeated server answer does
 * not trigger another emission.
 */
fun HistoryViewModel.setLastPageClientReport(lastPage: Int) {
    val update = getCurrentViewStateOrNew()
    if (update.clientReportHistory.lastPage == lastPage)
        return
    else
        update.clientReportHistory.lastPage = lastPage
    setViewState(update)
}

fun HistoryViewModel.setLastPageBillPayments(lastPage: Int) {
    val update = getCurrentViewStateOrNew()
    if (update.billPaymentsHistory.lastPage == lastPage)
        return
    else
        update.billPaymentsHistory.lastPage = lastPage
    setViewState(update)
}

fun HistoryViewModel.setLastPageNotifications(lastPage: Int) {
    val update = getCurrentViewStateOrNew()
    if (update.notificationHistory.lastPage == lastPage)
        return
    else
        update.notificationHistory.lastPage = lastPage
    setViewState(update)
}

fun HistoryViewModel.setLastPageAdsl(lastPage: Int) {
    val update = getCurrentViewStateOrNew()
    if (update.adslHistory.lastPage == lastPage)
        return
    else
        update.adslHistory.lastPage = lastPage
    setViewState(update)
}

fun HistoryViewModel.setLastPageMarchandize(lastPage: Int) {
    val update = getCurrentViewStateOrNew()
    if (update.marchandizeHistory.lastPage == lastPage)
        return
    else
        update.marchandizeHistory.lastPage = lastPage
    setViewState(update)
}

fun HistoryViewModel.setLastPagePayment(lastPage: Int) {
    val update = getCurrentViewStateOrNew()
    if (update.paymentHistory.lastPage == lastPage)
        return
    else
        update.paymentHistory.lastPage = lastPage
    setViewState(update)
}

/**
 * Setting the scroll state to null means a later restore for this tab finds no saved position. The
 * clear functions below do the same, each for a single section.
 */
fun HistoryViewModel.clearLayoutManagerStateTopUp() {
    val update = getCurrentViewStateOrNew()
    update.topUpHistoryFields.layoutManagerState = null
    setViewState(update)
}

fun HistoryViewModel.clearLayoutManagerStateBillPayment() {
    val update = getCurrentViewStateOrNew()
    update.billPaymentsHistory.layoutManagerState = null
    setViewState(update)
}

fun HistoryViewModel.clearLayoutManagerStateAdsl() {
    val update = getCurrentViewStateOrNew()
    update.adslHistory.layoutManagerState = null
    setViewState(update)
}

fun HistoryViewModel.clearLayoutManagerStateVoucher() {
    val update = getCurrentViewStateOrNew()
    update.voucherHistoryFields.layoutManagerState = null
    setViewState(update)
}

fun HistoryViewModel.clearLayoutManagerStatePayment() {
    val update = getCurrentViewStateOrNew()
    update.paymentHistory.layoutManagerState = null
    setViewState(update)
}

fun HistoryViewModel.clearLayoutManagerStateMarchandize() {
    val update = getCurrentViewStateOrNew()
    update.marchandizeHistory.layoutManagerState = null
    setViewState(update)
}

fun HistoryViewModel.clearLayoutManagerStateTransfer() {
    val update = getCurrentViewStateOrNew()
    update.transferHistory.layoutManagerState = null
    setViewState(update)
}

fun HistoryViewModel.clearLayoutManagerStateCommercialPayment() {
    val update = getCurrentViewStateOrNew()
    update.commercialPaymentHistory.layoutManagerState = null
    setViewState(update)
}

/**
 * Despite its name, this clears the client report section only. It does not touch
 * commercialPaymentHistory.
 */
fun HistoryViewModel.clearLayoutClientReportPayment() {
    val update = getCurrentViewStateOrNew()
    update.clientReportHistory.layoutManagerState = null
    setViewState(update)
}

/**
 * Clears only the notification tab's scroll state. Its items and last page are left as they are.
 */
fun HistoryViewModel.clearLayoutNotification() {
    val update = getCurrentViewStateOrNew()
    update.notificationHistory.layoutManagerState = null
    setViewState(update)
}
