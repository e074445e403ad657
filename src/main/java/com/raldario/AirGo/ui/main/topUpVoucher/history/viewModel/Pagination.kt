/*
 * Extension functions on HistoryViewModel that page through ten history lists: top-up,
 * notification, commercial payment, client report, voucher, bill payment, marchandize, ADSL,
 * payment and transfer. Each list follows the same steps: a load-first-page function sets that
 * list's page in the view state to 0, and a next-page function adds one to it. Both then dispatch
 * the matching HistoryStateEvent. They do nothing at all while isJobAlreadyActive reports that
 * event as running. The page is written with setViewState before setStateEvent is called, so the
 * new page number is already in the view state when the event goes out. The handleIncoming
 * functions take a view state that carries loaded results and pass only non-null lists on to the
 * matching setter.
 */
package com.raldario.AirGo.ui.main.topUpVoucher.history.viewModel

import com.raldario.AirGo.ui.main.topUpVoucher.history.state.HistoryStateEvent
import com.raldario.AirGo.ui.main.topUpVoucher.history.state.HistoryViewState
import com.raldario.AirGo.util.StateEvent

/**
 * Reads the current view state, or a new one if none exists, and sets the top-up page to 0. It
 * then publishes the state again with setViewState. The other reset functions below follow the
 * same steps for their own lists.
 */
fun HistoryViewModel.resetPage(){
    val update = getCurrentViewStateOrNew()
    update.topUpHistoryFields.page = 0
    setViewState(update)
}


fun HistoryViewModel.resetPageVoucher(){
    val update = getCurrentViewStateOrNew()
    update.voucherHistoryFields.page = 0
    setViewState(update)
}

fun HistoryViewModel.resetPageNotification(){
    val update = getCurrentViewStateOrNew()
    update.notificationHistory.page = 0
    setViewState(update)
}

fun HistoryViewModel.resetCommercialPaymentHistory(){
    val update = getCurrentViewStateOrNew()
    update.commercialPaymentHistory.page = 0
    setViewState(update)
}

fun HistoryViewModel.resetClientReportHistory(){
    val update = getCurrentViewStateOrNew()
    update.clientReportHistory.page = 0
    setViewState(update)
}


fun HistoryViewModel.resetPagePayment(){
    val update = getCurrentViewStateOrNew()
    update.paymentHistory.page = 0
    setViewState(update)
}

fun HistoryViewModel.resetPageTransfer(){
    val update = getCurrentViewStateOrNew()
    update.transferHistory.page = 0
    setViewState(update)
}

/**
 * Top-level map, so one instance is shared by every HistoryViewModel in the process. Only the
 * "CLIENT REPORT HISTORY" key is used here. Until the first client-report load runs, that lookup
 * returns null, and the null is what isJobAlreadyActive receives.
 */
val stateEvents = hashMapOf<String, StateEvent>()

fun HistoryViewModel.loadFirstPage() {
    // While a top-up fetch is running, the whole call is skipped: the page keeps its value and no
    // second event is dispatched.
    if (!isJobAlreadyActive(HistoryStateEvent.GetTopUpHistoryEvent())) {
        resetPage()
        setStateEvent(HistoryStateEvent.GetTopUpHistoryEvent())
    }
}

fun HistoryViewModel.loadFirstPageNotification() {
    if (!isJobAlreadyActive(HistoryStateEvent.GetNotificationHistoryEvent())) {
        resetPageNotification()
        setStateEvent(HistoryStateEvent.GetNotificationHistoryEvent())
    }
}

/**
 * The same hashMap is passed to both the event built for the check and the event that is
 * dispatched, though these are two separate event objects.
 */
fun HistoryViewModel.loadFirstPageCommercialPaymentHistory(hashMap: HashMap<String, Any>) {
    if (!isJobAlreadyActive(HistoryStateEvent.GetCommercialPaymentHistoryEvent(hashMap = hashMap))) {
        resetCommercialPaymentHistory()
        setStateEvent(HistoryStateEvent.GetCommercialPaymentHistoryEvent(hashMap = hashMap))
    }
}

fun HistoryViewModel.loadFirstPageClientReportHistory(shouldBeClear: Boolean, type: String, hashMap: HashMap<String, Any>) {
    // Unlike the other loaders, this one checks against the event stored from the previous
    // client-report call rather than a freshly built one. It then replaces the stored event, so
    // the next check looks at the event dispatched here.
    if (!isJobAlreadyActive(stateEvents["CLIENT REPORT HISTORY"])) {
        stateEvents["CLIENT REPORT HISTORY"] = HistoryStateEvent.GetClientReportHistoryEvent(hashMap = hashMap, shouldBeCleared = shouldBeClear, type = type)
        resetClientReportHistory()
        // The entry was assigned two lines above, so the !! here reads that value back.
        setStateEvent(stateEvents["CLIENT REPORT HISTORY"]!!)
    }
}

fun HistoryViewModel.loadFirstPageVoucher() {
    if (!isJobAlreadyActive(HistoryStateEvent.GetVoucherHistoryEvent())) {
        resetPageVoucher()
        setStateEvent(HistoryStateEvent.GetVoucherHistoryEvent())
    }
}

fun HistoryViewModel.loadFirstPageBillPayment() {
    if (!isJobAlreadyActive(HistoryStateEvent.GetBillPaymentsHistoryEvent())) {
        resetPageBillPayment()
        setStateEvent(HistoryStateEvent.GetBillPaymentsHistoryEvent())
    }
}

fun HistoryViewModel.loadFirstPageMarchandize() {
    if (!isJobAlreadyActive(HistoryStateEvent.MarchandizHistoryEvent())) {
        resetPageMarchandize()
        setStateEvent(HistoryStateEvent.MarchandizHistoryEvent())
    }
}


fun HistoryViewModel.resetPageBillPayment(){
    val update = getCurrentViewStateOrNew()
    update.billPaymentsHistory.page = 0
    setViewState(update)
}

/**
 * Resets the marchandize page to 0 in the same way as resetPage. It is declared after its caller,
 * loadFirstPageMarchandize, which top-level Kotlin functions allow.
 */
fun HistoryViewModel.resetPageMarchandize(){
    val update = getCurrentViewStateOrNew()
    update.marchandizeHistory.page = 0
    setViewState(update)
}

/**
 * Resets the ADSL page to 0; loadFirstPageAdsl calls it just before dispatching
 * GetAdslHistoryEvent.
 */
fun HistoryViewModel.resetPageAdsl(){
    val update = getCurrentViewStateOrNew()
    update.adslHistory.page = 0
    setViewState(update)
}

fun HistoryViewModel.loadFirstPageAdsl() {
    if (!isJobAlreadyActive(HistoryStateEvent.GetAdslHistoryEvent())) {
        resetPageAdsl()
        setStateEvent(HistoryStateEvent.GetAdslHistoryEvent())
    }
}

fun HistoryViewModel.loadFirstPagePayment() {
    if (!isJobAlreadyActive(HistoryStateEvent.PaymentHistoryEvent())) {
        resetPagePayment()
        setStateEvent(HistoryStateEvent.PaymentHistoryEvent())
    }
}

fun HistoryViewModel.loadFirstPageTransfer() {
    if (!isJobAlreadyActive(HistoryStateEvent.TransferHistoryEvent())) {
        resetPageTransfer()
        setStateEvent(HistoryStateEvent.TransferHistoryEvent())
    }
}

/**
 * Private, so the page can only advance through nextPage, which runs the job check first.
 */
private fun HistoryViewModel.incrementPageNumber(){
    val update = getCurrentViewStateOrNew()
    // A null page counts as 0, so the first increment from an unset page gives 1. From page 2 it
    // gives 3.
    val page = update.copy().topUpHistoryFields.page?: 0
    update.topUpHistoryFields.page = page.plus(1)
    setViewState(update)
}

private fun HistoryViewModel.incrementCommercialPaymentHistoryNumber(){
    val update = getCurrentViewStateOrNew()
    val page = update.copy().commercialPaymentHistory.page?: 0
    update.commercialPaymentHistory.page = page.plus(1)
    setViewState(update)
}

private fun HistoryViewModel.incrementNotificationHistoryNumber(){
    val update = getCurrentViewStateOrNew()
    val page = update.copy().notificationHistory.page?: 0
    update.notificationHistory.page = page.plus(1)
    setViewState(update)
}

private fun HistoryViewModel.incrementClientReportHistoryNumber(){
    val update = getCurrentViewStateOrNew()
    // Same rule as the other counters: null becomes 0 before adding 1, so after a reset to 0, the
    // next call moves to page 1.
    val page = update.copy().clientReportHistory.page ?: 0
    update.clientReportHistory.page = page.plus(1)
    setViewState(update)
}

private fun HistoryViewModel.incrementPageNumberAdsl(){
    val update = getCurrentViewStateOrNew()
    // There is no ?: 0 fallback here, because the ADSL page is used directly as a non-null number.
    // A page of 0 becomes 1.
    update.adslHistory.page = update.adslHistory.page.plus(1)
    setViewState(update)
}

private fun HistoryViewModel.incrementPageNumberVoucher(){
    val update = getCurrentViewStateOrNew()
    val page = update.copy().voucherHistoryFields.page?: 0
    update.voucherHistoryFields.page = page.plus(1)
    setViewState(update)
}

private fun HistoryViewModel.incrementPageNumberBillPayment(){
    val update = getCurrentViewStateOrNew()
    val page = update.copy().billPaymentsHistory.page?: 0
    update.billPaymentsHistory.page = page.plus(1)
    setViewState(update)
}

private fun HistoryViewModel.incrementPageNumberMarchandize(){
    val update = getCurrentViewStateOrNew()
    val page = update.copy().marchandizeHistory.page?: 0
    update.marchandizeHistory.page = page.plus(1)
    setViewState(update)
}

private fun HistoryViewModel.incrementPageNumberPayment(){
    val update = getCurrentViewStateOrNew()
    val page = update.copy().paymentHistory.page?: 0
    update.paymentHistory.page = page.plus(1)
    setViewState(update)
}

private fun HistoryViewModel.incrementPageNumberTransfer(){
    val update = getCurrentViewStateOrNew()
    val page = update.copy().transferHistory.page?: 0
    update.transferHistory.page = page.plus(1)
    setViewState(update)
}

/**
 * Increments and dispatches only when no top-up job is running. If a second trigger arrives during
 * a load, the page is not advanced twice, so no page is skipped.
 */
fun HistoryViewModel.nextPage(){
    if(!isJobAlreadyActive(HistoryStateEvent.GetTopUpHistoryEvent())){
        incrementPageNumber()
        setStateEvent(HistoryStateEvent.GetTopUpHistoryEvent())
    }
}

fun HistoryViewModel.nextNotificationsPage(){
    if(!isJobAlreadyActive(HistoryStateEvent.GetNotificationHistoryEvent())){
        incrementNotificationHistoryNumber()
        setStateEvent(HistoryStateEvent.GetNotificationHistoryEvent())
    }
}

/**
 * The hashMap is supplied again on every page and goes into both the check event and the
 * dispatched event, as in loadFirstPageCommercialPaymentHistory.
 */
fun HistoryViewModel.nextCommercialPaymentHistoryPage(hashMap: HashMap<String, Any>) {
    if (!isJobAlreadyActive(HistoryStateEvent.GetCommercialPaymentHistoryEvent(hashMap = hashMap))) {
        incrementCommercialPaymentHistoryNumber()
        setStateEvent(HistoryStateEvent.GetCommercialPaymentHistoryEvent(hashMap = hashMap))
    }
}

fun HistoryViewModel.nextClientReportHistoryPage(type: String, hashMap: HashMap<String, Any>) {
    // Every following page sends shouldBeCleared = false. Only loadFirstPageClientReportHistory
    // lets the caller choose the flag.
    val shouldBeClear = false
    if (!isJobAlreadyActive(stateEvents["CLIENT REPORT HISTORY"])) {
        // Stores the new event before incrementing, following the same order as
        // loadFirstPageClientReportHistory. The next call's job check then finds this event.
        stateEvents["CLIENT REPORT HISTORY"] = HistoryStateEvent.GetClientReportHistoryEvent(hashMap = hashMap, shouldBeCleared = shouldBeClear, type = type)
        incrementClientReportHistoryNumber()
        setStateEvent(stateEvents["CLIENT REPORT HISTORY"]!!)
    }
}

/**
 * Advances the ADSL page through incrementPageNumberAdsl, but only when no ADSL job is active.
 */
fun HistoryViewModel.nextPageAdsl(){
    if(!isJobAlreadyActive(HistoryStateEvent.GetAdslHistoryEvent())){
        incrementPageNumberAdsl()
        setStateEvent(HistoryStateEvent.GetAdslHistoryEvent())
    }
}

fun HistoryViewModel.nextPageVoucher(){
    if(!isJobAlreadyActive(HistoryStateEvent.GetVoucherHistoryEvent())){
        incrementPageNumberVoucher()
        setStateEvent(HistoryStateEvent.GetVoucherHistoryEvent())
    }
}

fun HistoryViewModel.nextPageBillPayment(){
    if(!isJobAlreadyActive(HistoryStateEvent.GetBillPaymentsHistoryEvent())){
        incrementPageNumberBillPayment()
        setStateEvent(HistoryStateEvent.GetBillPaymentsHistoryEvent())
    }
}

/**
 * Advances the marchandize page and requests it, unless a marchandize job is already running.
 */
fun HistoryViewModel.nextPageMarchandize(){
    if(!isJobAlreadyActive(HistoryStateEvent.MarchandizHistoryEvent())){
        incrementPageNumberMarchandize()
        setStateEvent(HistoryStateEvent.MarchandizHistoryEvent())
    }
}

fun HistoryViewModel.nextPagePayment(){
    if(!isJobAlreadyActive(HistoryStateEvent.PaymentHistoryEvent())){
        incrementPageNumberPayment()
        setStateEvent(HistoryStateEvent.PaymentHistoryEvent())
    }
}

fun HistoryViewModel.nextPageTransfer(){
    if(!isJobAlreadyActive(HistoryStateEvent.TransferHistoryEvent())){
        incrementPageNumberTransfer()
        setStateEvent(HistoryStateEvent.TransferHistoryEvent())
    }
}

/**
 * A null top-up list is ignored, so setTopUpHistoryListData is not called and the data already
 * held stays as it is. The other handlers below behave the same way.
 */
fun HistoryViewModel.handleIncomingTopUpHistoryListData(viewState: HistoryViewState){
    viewState.topUpHistoryFields.topUpHistoryList?.let { list ->
        setTopUpHistoryListData(list)
    }
}

fun HistoryViewModel.handleIncomingNotificationsData(viewState: HistoryViewState){
    viewState.notificationHistory.items?.let { list ->
        setNotificationsHistoryData(list)
    }
}

fun HistoryViewModel.handleIncomingCommercialPaymentHistoryData(viewState: HistoryViewState){
    viewState.commercialPaymentHistory.items?.let { list ->
        setCommercialPaymentHistoryData(list)
    }
}

fun HistoryViewModel.handleIncomingVoucherHistoryListData(viewState: HistoryViewState){
    viewState.voucherHistoryFields.voucherHistoryList?.let { list ->
        setVoucherHistoryListData(list)
    }
}

/**
 * The payment handler reads its list from paymentHistory.transferHistoryList and passes it to
 * setPaymentHistoryListData.
 */
fun HistoryViewModel.handleIncomingPaymentHistoryListData(viewState: HistoryViewState){
    viewState.paymentHistory.transferHistoryList?.let { list ->
        setPaymentHistoryListData(list)
    }
}

fun HistoryViewModel.handleIncomingTransferHistoryListData(viewState: HistoryViewState){
    viewState.transferHistory.transferHistoryList?.let { list ->
        setTransferHistoryListData(list)
    }
}

fun HistoryViewModel.handleIncomingBillPaymentsHistoryListData(viewState: HistoryViewState){
    viewState.billPaymentsHistory.billPayments?.let { list ->
        setBillPaymentsHistoryData(list)
    }
}

fun HistoryViewModel.handleIncomingAdslHistoryListData(viewState: HistoryViewState){
    viewState.adslHistory.adslItems?.let { list ->
        setAdslHistoryData(list)
    }
}

fun HistoryViewModel.handleIncomingMarchandizHistoryListData(viewState: HistoryViewState){
    viewState.marchandizeHistory.items?.let { list ->
        setMarchandizeHistoryData(list)
    }
}

/**
 * The only handler that passes a second value: clientReportHistory.shouldBeClear from the same
 * view state goes to setClientReportData together with the list.
 */
fun HistoryViewModel.handleIncomingClientReportHistoryListData(viewState: HistoryViewState) {
    viewState.clientReportHistory.items?.let { list ->
        setClientReportData(viewState.clientReportHistory.shouldBeClear, list)
    }
}
