/*
 * Robolectric tests that drive a merchandiser's visits through MainActivity and check both the
 * screens and the shared backend state. Before each test, the backend is reset, the user is signed
 * in, location permissions are granted, MainActivity is built, the GPS provider is switched on and
 * the visits menu entry is tapped. The helpers poll with waitUntil, and most polls lay the window
 * out at the configured screen size, so that recyclers bind their rows and fragments gain views.
 * Each test then walks one job (day pages, report, products, payment, reason, validation, history)
 * and ends by asserting on backend.state, toasts or the dialog on top.
 */
package com.raldario.AirGo.visits

import android.Manifest
import android.content.Context
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.raldario.AirGo.R
import com.raldario.AirGo.TestSupport
import com.raldario.AirGo.TestSupport.backend
import com.raldario.AirGo.TestSupport.texts
import com.raldario.AirGo.TestSupport.waitUntil
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.marchandiz.history.MachandizeHistoryFragment
import com.raldario.AirGo.ui.main.marchandiz.history.MarchandizHistoryItemFragment
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.AllVisitsFragment
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.TodayVisitsFragment
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.VisitReportFragment
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.VisitValidationFragment
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.bottomDialog.ProductsFragment
import com.raldario.AirGo.ui.main.marchandiz.todayVisits.bottomDialog.TransfersReportFragment
import com.raldario.AirGo.util.formattedPrice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.frenchDay

/** The visits of the week by day, the visit report, its validation and the visit history. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class VisitsJobsTest {

    /**
     * Reassigned by TestSupport.rotate, so every helper below reads the activity that currently
     * shows, not the one that was destroyed.
     */
    private lateinit var activity: MainActivity
    /**
     * A getter rather than a stored value, so after a rotation it shadows the new activity's
     * LocationManager; tests use it to switch the provider on or off and to inject fixes.
     */
    private val gps get() = shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    @Before
    fun openVisits() {
        // Reset first, so tours, reports, payments and balances changed by an earlier test do not
        // leak into this one.
        backend.reset()
        TestSupport.signIn()
        // Both location permissions are granted before the activity is built, so it starts with
        // them already in place.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // setup() runs the activity through create, start and resume, so the main menu list exists
        // when openMenuVisits looks for its row.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Enabled here and switched off only by refusedInputsSendNothing, to check the message
        // shown when GPS is off.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        openMenuVisits()
    }

    private fun openMenuVisits() = tap(rowOf(activity.findViewById(R.id.mainRec), activity.getString(R.string.visits)))

    // ---- helpers: fragments, lists, dialogs ----

    private fun FragmentActivity.fragments(): List<Fragment> {
        // Depth-first walk: each fragment comes before its own child fragments, so dialogs and
        // pager pages nested in child managers are found, and the last match is usually the most
        // deeply nested or most recently added.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(supportFragmentManager)
    }

    /**
     * Returns the last fragment of type T that has a view and meets cond; with the default cond,
     * any such fragment will do. Callers such as openVisit let Kotlin infer T from the expected
     * return or parameter type.
     */
    private inline fun <reified T : Fragment> waitFor(crossinline cond: (T) -> Boolean = { true }): T {
        val found = { activity.fragments().lastOrNull { it is T && it.view != null && cond(it) } as T? }
        // The window is laid out on every poll, so views that appear only after measure and layout
        // can satisfy the condition.
        waitUntil { layout(activity.window.decorView); found() != null }
        return found()!!
    }

    /** Lays [view] out at the phone's size (360 x 740 dp). */
    private fun layout(view: View) {
        // The display metrics follow the qualifiers w360dp-h740dp from @Config, so the pixel sizes
        // match that phone.
        val (w, h) = activity.resources.displayMetrics.run { widthPixels to heightPixels }
        // EXACTLY specs force the view to fill the whole screen instead of wrapping its content.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, w, h)
    }

    /** The view [id] of [page] as a user finds it: scrolled to, and then shown with a size inside the window. */
    private fun onScreen(page: Fragment, id: Int): View {
        // Throws if the fragment has no view yet; requireView is used inside the Fragment.view
        // helper.
        val v = page.view(id)
        layout(activity.window.decorView)
        // Asks any enclosing scroll container to bring the whole view into sight; the second
        // layout then puts the scrolled positions into effect.
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
        layout(activity.window.decorView)
        // The message names the resource entry, so a failure tells which field could not be
        // reached; getGlobalVisibleRect returns false when no part of the view lies inside the
        // window.
        assertTrue("${activity.resources.getResourceEntryName(id)} has no size on screen", v.isShown && v.getGlobalVisibleRect(Rect()))
        return v
    }

    private fun tapOnScreen(page: Fragment, id: Int) = onScreen(page, id).performClick()
    private fun typeOnScreen(page: Fragment, id: Int, text: String) = (onScreen(page, id) as EditText).setText(text)

    /** The row of [list] that shows [text], once it is bound. */
    private fun rowOf(list: RecyclerView, text: String): View {
        // Only attached children are searched, which are the rows the last layout bound; a row
        // matches when any of its texts contains the given text as a substring.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> texts(r).any { text in it } }
        waitUntil { layout(list); row() != null }
        return row()!!
    }

    /** Taps [row] where its listener is: on the row or on the first view inside it that has one. */
    private fun tap(row: View) {
        // Checks the row itself first, then its children depth-first; the double bang fails the
        // test when nothing in the row has a click listener.
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        clickable(row)!!.performClick()
    }

    /**
     * An empty list when there is no dialog or it is not showing, so polls on it stay false
     * instead of throwing.
     */
    private fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) } ?: emptyList()

    private fun clickDialog(id: Int) = ShadowDialog.getLatestDialog()!!.findViewById<View>(id).performClick()

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    /**
     * The fix is time-stamped with the current clock, the same way the vendor tests build theirs.
     */
    private fun sendPosition(lat: Double, lon: Double) = gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lon; time = System.currentTimeMillis()
    })

    /**
     * single() fails unless the backend holds exactly one tour.
     */
    private val visits get() = backend.state.tours.single().visits
    private val reports get() = backend.state.reports

    // ---- helpers: the job steps ----

    /** The day page of [dayOffset] (0 = today), once its date has come from the NTP stand-in. */
    private fun dayPage(dayOffset: Int): TodayVisitsFragment {
        // The day label has to equal frenchDay of the same offset, so today's page and tomorrow's
        // page are told apart by their labels rather than by their position in the pager.
        val page = waitFor<TodayVisitsFragment> { it.getTasksGroupedByDay().day == frenchDay(dayOffset) }
        waitUntil { page.currentDate != null }
        return page
    }

    /** Opens today's visit to [client] and returns its report screen. */
    private fun openVisit(client: String): VisitReportFragment {
        val today = dayPage(0)
        tap(rowOf(today.view(R.id.tasks_list_recycler_view) as RecyclerView, client))
        // T is inferred as VisitReportFragment from the return type.
        return waitFor()
    }

    /** Types [amounts] (product name to amount) into the products sheet of [report], then closes it. */
    private fun addProducts(report: VisitReportFragment, vararg amounts: Pair<String, String>) {
        // The transfer mode comes first, and only then can the add button open the products sheet.
        tapOnScreen(report, R.id.transfer)
        tapOnScreen(report, R.id.add)
        val sheet = waitFor<ProductsFragment>()
        for ((product, amount) in amounts)
            (rowOf(sheet.view(R.id.productsRec) as RecyclerView, product).findViewById<EditText>(R.id.amount)).setText(amount)
        TestSupport.settledScreenshot(sheet.dialog!!.window!!.decorView, "visit_products_sheet")
        // Closing is awaited until no ProductsFragment remains in any manager, so the report's
        // total has been updated before the caller reads it.
        sheet.view(R.id.close).performClick()
        waitUntil { activity.fragments().none { it is ProductsFragment } }
    }

    // ---- the jobs ----

    @Test
    fun visitsByDay_onlyTodaysVisitNotYetDoneOpens() {
        // The backend status is changed before any day page is waited on, so the list shows this
        // visit as already visited.
        visits.single { it.id == 102 }.status = "Visité" // Taxiphone Kouba: already visited today
        val all = waitFor<AllVisitsFragment>()
        // Two pages are expected: today and tomorrow, and the tab labels are checked against
        // frenchDay(0) and frenchDay(1).
        waitUntil { (all.view(R.id.viewPager) as ViewPager).adapter?.count == 2 }
        val tabs = all.view(R.id.tabLayout) as TabLayout
        assertEquals(listOf(frenchDay(0), frenchDay(1)), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // tomorrow's visit: refused
        val tomorrow = dayPage(1)
        tap(rowOf(tomorrow.view(R.id.tasks_list_recycler_view) as RecyclerView, "Librairie Hydra"))
        // A visit on another day is refused with a toast and does not open the report.
        assertEquals(activity.getString(R.string.you_can_not_visit_this_client), ShadowToast.getTextOfLatestToast())

        // today's visit already done: nothing opens
        val today = dayPage(0)
        // Waiting for the row first makes the screenshot show the bound list.
        rowOf(today.view(R.id.tasks_list_recycler_view) as RecyclerView, "Taxiphone Kouba")
        TestSupport.settledScreenshot(activity.window.decorView, "visits_today")
        tap(rowOf(today.view(R.id.tasks_list_recycler_view) as RecyclerView, "Taxiphone Kouba"))
        // Lets posted work run, so a report that would open has had the chance to do so before the
        // check that none did.
        waitUntil { true }
        assertTrue(activity.fragments().none { it is VisitReportFragment })

        // today's visit not yet done: its report opens on the client
        val report = openVisit("Kiosque Bab Ezzouar")
        // The client summary begins with the name, then the phone number on the next line.
        assertTrue((report.view(R.id.client_resume_txt_view) as TextView).text.startsWith("Kiosque Bab Ezzouar\n0550000002"))
    }

    @Test
    fun reportProductsToTheClient() {
        val report = openVisit("Kiosque Bab Ezzouar")
        addProducts(report, "Flexy Master" to "1500", "Storm Primaire" to "250000")
        // 1 500 + 250 000 = 251 500: the total is the sum of the cart, computed before any
        // transfer runs.
        assertEquals("Total : ${formattedPrice(251_500.0)} DZD", (report.view(R.id.total) as TextView).text.toString())
        rowOf(report.view(R.id.productsRec) as RecyclerView, "Storm Primaire")
        TestSupport.settledScreenshot(activity.window.decorView, "visit_report_products")
        tapOnScreen(report, R.id.validate_btn)

        // one result per product: the first went through, the second is beyond the supplier's balance
        val results = waitFor<TransfersReportFragment>().view(R.id.responsesRec) as RecyclerView
        assertTrue(texts(rowOf(results, "Flexy Master")).contains(activity.getString(R.string.success)))
        // The failed row shows the product name, the failed label and the backend's own message,
        // and nothing else.
        assertEquals(setOf("Storm Primaire", activity.getString(R.string.failed), "Solde insuffisant"), texts(rowOf(results, "Storm Primaire")).toSet())
        // Only the 1 500 of Flexy Master moved between account 1 of the two vendors; the asserted
        // balances are the ones left after that single move.
        assertEquals(198_500.0, backend.vendorOf("grossiste")!!.accounts[1]!!, 0.0)
        assertEquals(11_500.0, backend.vendorOf("vendeur1")!!.accounts[1]!!, 0.0)
        assertEquals(100_000.0, backend.vendorOf("grossiste")!!.accounts[2]!!, 0.0)

        // OK on the transfers report leads on to the validation screen.
        activity.fragments().filterIsInstance<TransfersReportFragment>().single().view(R.id.ok).performClick()
        waitFor<VisitValidationFragment>()
    }

    @Test
    fun sheetsOfAReportCloseWhenTurned() {
        // the products sheet and the transfers' report, turned: what they would hand their result to is gone
        val report = openVisit("Kiosque Bab Ezzouar")
        tapOnScreen(report, R.id.transfer)
        tapOnScreen(report, R.id.add)
        waitFor<ProductsFragment>()
        // After the rotation, the sheet has to be gone, not restored, and the report must still
        // accept products; addProducts takes the report fragment of the new activity.
        activity = TestSupport.rotate(activity)
        waitUntil { activity.fragments().none { it is ProductsFragment } }
        addProducts(waitFor(), "Flexy Master" to "1500")
        tapOnScreen(waitFor<VisitReportFragment>(), R.id.validate_btn)
        waitFor<TransfersReportFragment>()
        // The same applies to the transfers report: it is dismissed when the activity is
        // recreated.
        activity = TestSupport.rotate(activity)
        waitUntil { activity.fragments().none { it is TransfersReportFragment } }
    }

    @Test
    fun reportAReasonWithTheGpsPosition() {
        val report = openVisit("Kiosque Bab Ezzouar")
        tapOnScreen(report, R.id.reason)
        (onScreen(report, R.id.reason_spinner) as Spinner).setSelection(3) // Client absent
        typeOnScreen(report, R.id.agent_remarks_txt_view, "Rideau baissé")
        TestSupport.settledScreenshot(activity.window.decorView, "visit_report_reason")
        tapOnScreen(report, R.id.validate_btn)
        // The fix is sent after the validate tap; the report's lat then equals it, and its
        // distance exceeds the backend's maxDistance.
        sendPosition(36.7650, 3.0500) // at the supplier's, far from the client

        waitUntil { dialogTexts().any { it.startsWith(activity.getString(R.string.success)) } }
        val sent = reports.single()
        assertTrue(dialogTexts().any { "Vous êtes à ${sent.distance} mètres du client" in it })
        assertTrue(sent.distance > backend.state.maxDistance)
        assertEquals(listOf("Client absent", "Rideau baissé"), listOf(sent.reason, sent.remarksAgent))
        assertEquals(36.7650, sent.lat, 0.0)
        assertFalse(sent.topupDone)
        // A reason instead of products gives the status "Visité sans recharge", with topupDone
        // false.
        assertEquals("Visité sans recharge", visits.single { it.id == 101 }.status)

        // OK returns to the visits, without the cancel question
        clickDialog(R.id.btDialogYes)
        waitFor<AllVisitsFragment>()
        // Leaving through OK must not raise the cancel confirmation that leaving the report
        // otherwise asks for.
        assertFalse(dialogTexts().contains(activity.getString(R.string.are_you_sure_to_cancel)))
        assertTrue(activity.fragments().none { it is VisitReportFragment })
    }

    @Test
    fun reportAPaymentByBankTransfer() {
        val report = openVisit("Kiosque Bab Ezzouar")
        TestSupport.settledScreenshot(activity.window.decorView, "visit_report")
        tapOnScreen(report, R.id.payment)
        (onScreen(report, R.id.paymentType) as Spinner).setSelection(2)
        // The Spinner reports its selection from a layout pass, so each poll lays out until the
        // fragment's selectedItem follows.
        waitUntil { layout(activity.window.decorView); report.selectedItem == 2 }
        typeOnScreen(report, R.id.accountSourceEditText, "RIB-SOURCE-1")
        typeOnScreen(report, R.id.accountDistEditText, "RIB-DEST-2")
        typeOnScreen(report, R.id.amountEditText, "2000")
        TestSupport.settledScreenshot(activity.window.decorView, "visit_report_payment")
        tapOnScreen(report, R.id.validate_btn)

        // The dialog names the payment type chosen at index 2, the amount and the client.
        waitUntil { dialogTexts().any { "Paiement Virement bancaire de 2000 DA enregistré pour Kiosque Bab Ezzouar" in it } }
        val paid = backend.state.payments.single()
        assertEquals(listOf("RIB-SOURCE-1", "RIB-DEST-2"), listOf(paid.bankSrc, paid.bankDst))
        assertEquals(3_000.0, backend.vendorOf("vendeur1")!!.credit, 0.0)
        clickDialog(R.id.btDialogYes)
        waitFor<VisitValidationFragment>()
    }

    @Test
    fun validateTheVisitThenFindItInTheHistory() {
        val report = openVisit("Kiosque Bab Ezzouar")
        addProducts(report, "Flexy Master" to "1500")
        // Clicked directly rather than through tapOnScreen, so this test does not check that the
        // button is on screen.
        report.view(R.id.validate_btn).performClick()
        waitFor<TransfersReportFragment>().view(R.id.ok).performClick()

        val validation = waitFor<VisitValidationFragment>()
        (validation.view(R.id.agent_remarks_txt_view) as EditText).setText("Présentoir rangé")
        (validation.view(R.id.client_remarks_txt_view) as EditText).setText("Veut plus de Flexy")
        validation.view(R.id.validate_btn).performClick()
        // A fix at the client's place gives inPlace true, unlike the far-away fix in the reason
        // test.
        sendPosition(36.7201, 3.1801) // at the client's
        waitUntil { reports.isNotEmpty() && ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btDialogYes) != null }
        val sent = reports.single()
        assertEquals(listOf("Présentoir rangé", "Veut plus de Flexy"), listOf(sent.remarksAgent, sent.remarksClient))
        assertTrue(sent.topupDone && sent.inPlace)
        assertEquals("Visité", visits.single { it.id == 101 }.status)
        clickDialog(R.id.btDialogYes)

        // the history tab lists the visit, and its detail opens
        waitUntil { activity.fragments().none { it is VisitValidationFragment } }
        // The visits menu is reopened only when the validation did not already lead back to the
        // visits screen.
        if (activity.fragments().none { it is AllVisitsFragment && it.view != null }) openMenuVisits()
        waitFor<AllVisitsFragment>()
        (activity.findViewById<BottomNavigationView>(R.id.bottomNavigationMarchandiz)).selectedItemId = R.id.machandizeHistoryFragment
        val history = waitFor<MachandizeHistoryFragment>()
        val visited = rowOf(history.view(R.id.marchandizeRec) as RecyclerView, "Kiosque Bab Ezzouar")
        TestSupport.settledScreenshot(activity.window.decorView, "visit_history")
        tap(visited)
        val detail = waitFor<MarchandizHistoryItemFragment>()
        // The detail is a dialog fragment, and it is shown only once its view reports isShown.
        waitUntil { detail.requireView().isShown }
        TestSupport.screenshot(detail.dialog!!.window!!.decorView, "visit_history_detail")
        assertTrue(activity.getString(R.string.label_agent_remarks) in texts(detail.requireView()))
        assertEquals("Présentoir rangé", (detail.view(R.id.agentRemarks) as TextView).text.toString())
        assertEquals("Veut plus de Flexy", (detail.view(R.id.clientRemarks) as TextView).text.toString())
        // turned while it shows: the same report comes back
        activity = TestSupport.rotate(activity)
        // The fragment is looked up again in the rotated activity, and the same remarks must come
        // back.
        assertEquals("Veut plus de Flexy", (waitFor<MarchandizHistoryItemFragment>().view(R.id.clientRemarks) as TextView).text.toString())
    }

    @Test
    fun refusedInputsSendNothing() {
        val report = openVisit("Kiosque Bab Ezzouar")
        // an empty cart: no request, no message
        report.view(R.id.transfer).performClick()
        report.view(R.id.validate_btn).performClick()
        waitUntil { true }
        assertTrue(activity.fragments().none { it is TransfersReportFragment })
        // a payment amount that is no number
        report.view(R.id.payment).performClick()
        (report.view(R.id.amountEditText) as EditText).setText("deux mille")
        report.view(R.id.validate_btn).performClick()
        // Text that is not a number is refused with a toast before anything is sent.
        assertEquals(activity.getString(R.string.enter_valid_price), ShadowToast.getTextOfLatestToast())
        // a reason with the GPS off
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        report.view(R.id.reason).performClick()
        report.view(R.id.validate_btn).performClick()
        assertEquals(activity.getString(R.string.activ_gps), ShadowToast.getTextOfLatestToast())
        waitUntil { true }
        // None of the three refusals reached the backend: no moves, no payments, no reports, and
        // the visit keeps its status "N/A".
        assertTrue(backend.state.moves.isEmpty() && backend.state.payments.isEmpty() && reports.isEmpty())
        assertEquals("N/A", visits.single { it.id == 101 }.status)
    }
}
