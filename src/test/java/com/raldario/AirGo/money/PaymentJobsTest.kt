/*
 * Drives the payment screens of MainActivity under Robolectric: it records cash and cheque
 * payments, pages and filters the payment history, prints a payment receipt, and filters the
 * client report and saves it as a PDF. Each test starts on the payment menu opened in openPayments
 * and reaches other screens through the bottom navigation with tab. recordPayments seeds backend
 * state before a screen loads it. Assertions read both the views and backend.state, so each test
 * checks what was shown and what was stored. After TestSupport.rotate the activity field is
 * replaced, and every later lookup goes through the new instance.
 */
package com.raldario.AirGo.money

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Environment
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.dantsu.escposprinter.EscPosPrinter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.raldario.AirGo.R
import com.raldario.AirGo.TestSupport
import com.raldario.AirGo.TestSupport.backend
import com.raldario.AirGo.TestSupport.texts
import com.raldario.AirGo.TestSupport.waitUntil
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.payment.AddPaymentFragment
import com.raldario.AirGo.ui.main.payment.paymentHistory.CommercialPaymentItemFragment
import com.raldario.AirGo.ui.main.payment.paymentHistory.PaymentHistoryFragment
import com.raldario.AirGo.ui.main.payment.paymentHistory.PaymentsFilterFragment
import com.raldario.AirGo.ui.main.payment.paymentReports.ClientReportFilterFragment
import com.raldario.AirGo.ui.main.payment.paymentReports.PaymentReportsFragment
import com.raldario.AirGo.ui.main.transfer.ClientsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.Payment
import java.io.File

/** Commercial payments, their history and receipt, the client report and its PDF. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PaymentJobsTest {

    /**
     * Holds the activity that rotate last returned, so views are looked up in the one currently
     * shown.
     */
    private lateinit var activity: MainActivity

    @Before
    fun openPayments() {
        activity = openMenu(R.string.payment)
    }

    private fun tab(id: Int) {
        // Setting selectedItemId selects the tab as a tap would, so the navigation listener opens
        // the matching screen.
        activity.waitView<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = id
    }

    /** Records [count] cash payments of grossiste to [child] in the stand-in, oldest first. */
    private fun recordPayments(child: String, count: Int, amount: Double) = synchronized(backend) {
        // The !! fails the test at once when no vendor has that child's name.
        val c = backend.vendorOf(child)!!
        repeat(count) {
            // Amounts rise by one per payment. Each timestamp is an hour back plus one second for
            // every payment already stored, so payments added later are newer. Example:
            // recordPayments("vendeur2", 31, 100.0) adds 100.0 to 130.0, and a following
            // recordPayments("vendeur1", 1, 4321.0) gets the largest timestamp.
            backend.state.payments += Payment(backend.state.newId(), "CASH", 1, c.id, amount + it, 0.0, null, null, null,
                System.currentTimeMillis() - 3_600_000 + backend.state.payments.size * 1000L)
        }
    }

    /** Picks [item] in the SpinnerDialog that is showing. */
    /** Opens the client picker from [input] until it lists [item] (the children come from the server), and picks it. */
    private fun pickInSpinner(input: View, item: String) {
        // Kept outside the wait so the list that passed the check is the one clicked afterwards.
        var shown: ListView? = null
        waitUntil {
            // Each pass clicks the input again. When the open list lacks the item, the picker is
            // dismissed, so the next pass opens a fresh one that may hold children the server has
            // sent since.
            input.performClick()
            // Only a dialog still showing counts, because the latest dialog may be an earlier
            // picker already closed.
            val picker = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            shown = picker?.let { findList(it.window!!.decorView) }
            (shown?.let { l -> (0 until l.adapter.count).any { item in l.adapter.getItem(it).toString() } } == true)
                .also { if (!it) picker?.dismiss() }
        }
        val list = shown!!
        // Matches by substring of each entry's toString and takes the first hit, so a name
        // contained in another entry's text picks whichever comes first.
        val pos = (0 until list.adapter.count).first { item in list.adapter.getItem(it).toString() }
        // performItemClick with the row's view calls the list's item click listener as a tap on
        // that row would.
        list.performItemClick(list.adapter.getView(pos, null, list), pos, pos.toLong())
    }

    /**
     * Depth-first search for the first ListView. A view that is neither a ListView nor a ViewGroup
     * fails the cast, and runCatching turns that into null so its siblings are tried. A group with
     * no ListView below it throws from firstNotNullOf, which the parent's runCatching also
     * absorbs.
     */
    private fun findList(v: View): ListView = v as? ListView
        ?: (v as android.view.ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { findList(g.getChildAt(it)) }.getOrNull() } }

    @Test
    fun addACashAndAChequePayment() {
        // The same form view is reused for every submit in this test.
        val form = activity.waitFor<AddPaymentFragment>().requireView()
        TestSupport.settledScreenshot(activity.window.decorView, "add_payment")
        // Fills the form in the order a user would: the client from the clients list, then type,
        // optional cheque number and amount, then submit.
        fun pay(client: String, type: String, amount: String, cheque: String? = null) {
            form.findViewById<View>(R.id.client_input).performClick()
            tap(rowOf(activity.waitFor<ClientsFragment>().requireView().findViewById(R.id.clientsRec), client))
            form.findViewById<AutoCompleteTextView>(R.id.paymentType).setText(type)
            cheque?.let { form.findViewById<EditText>(R.id.checkAccountEditText).setText(it) }
            form.findViewById<EditText>(R.id.amountEditText).setText(amount)
            form.findViewById<View>(R.id.submit_btn).performClick()
        }
        // Submitting with no client chosen must be refused with the select-a-client toast.
        form.findViewById<AutoCompleteTextView>(R.id.paymentType).setText("Espèces")
        form.findViewById<EditText>(R.id.amountEditText).setText("100")
        form.findViewById<View>(R.id.submit_btn).performClick()
        assertEquals(activity.getString(R.string.select_a_client), ShadowToast.getTextOfLatestToast())

        // An amount containing a letter is refused with the invalid-price toast.
        pay("Kiosque Bab Ezzouar", "Espèces", "12a")
        assertEquals(activity.getString(R.string.enter_valid_price), ShadowToast.getTextOfLatestToast())

        // A valid cash payment shows a confirmation naming type, amount and client, and confirming
        // it empties the amount field for the next payment.
        pay("Kiosque Bab Ezzouar", "Espèces", "1200")
        waitUntil { dialogTexts().any { "Paiement Espèce de 1200 DA enregistré pour Kiosque Bab Ezzouar" in it } }
        clickDialog(R.id.btDialogYes)
        assertEquals("", form.findViewById<EditText>(R.id.amountEditText).text.toString())
        pay("Taxiphone Kouba", "Chèque", "800", cheque = "CHQ-778")
        TestSupport.settledScreenshot(activity.window.decorView, "add_payment_cheque")
        waitUntil { dialogTexts().any { "Paiement Chèque de 800 DA" in it } }

        // Exactly two payments are stored, so both refused submits left nothing. Espèces is stored
        // as CASH and Chèque as CHECK, with child ids 2 and 3 for the two clients.
        val recorded = backend.state.payments.map { Triple(it.type, it.childId, it.amount) }
        assertEquals(listOf(Triple("CASH", 2, 1200.0), Triple("CHECK", 3, 800.0)), recorded)
        // The number typed in checkAccountEditText is stored on the cheque payment.
        assertEquals("CHQ-778", backend.state.payments[1].check)
        assertEquals(3800.0, backend.vendorOf("vendeur1")!!.credit, 0.0)
    }

    @Test
    fun paymentHistoryFilterPagesAndReceipt() {
        // This makes 32 payments, newest first in the list. Page one holds 4 321 and 130 down to
        // 117 (15 rows), page two holds 116 down to 102, and page three holds 101 and 100.
        recordPayments("vendeur2", 31, 100.0)
        recordPayments("vendeur1", 1, 4321.0)
        tab(R.id.paymentHistoryFragment)
        val list = activity.waitFor<PaymentHistoryFragment>().requireView().findViewById<RecyclerView>(R.id.top_up_recycler_view)
        rowOf(list, "4 321")
        // The first page is complete at 15 items.
        waitUntil { list.adapter!!.itemCount == 15 }
        // reaching the end of the list fetches the next page, and then the last one: the two oldest payments
        list.smoothScrollBy(0, 500)
        rowOf(list, "116")
        list.smoothScrollBy(0, 500)
        // The adapter count falls to 2, so after the last fetch it holds just that page's two
        // rows.
        waitUntil { list.adapter!!.itemCount == 2 }
        rowOf(list, "101")
        TestSupport.settledScreenshot(activity.window.decorView, "payment_history")

        // filter to one child
        activity.waitView<View>(R.id.search).performClick()
        val filterSheet = activity.waitFor<PaymentsFilterFragment>()
        TestSupport.settledScreenshot(filterSheet.dialog!!.window!!.decorView, "payments_filter")
        val filter = filterSheet.requireView()
        // The picker's children are fetched from the server, which is why the pick retries until
        // the client is listed.
        pickInSpinner(filter.findViewById(R.id.client_input), "Kiosque Bab Ezzouar")
        filter.findViewById<View>(R.id.submit_btn).performClick()
        // Kiosque Bab Ezzouar has one payment here, the 4 321 one, so one row remains.
        waitUntil { list.adapter!!.itemCount == 1 }
        val row = rowOf(list, "Kiosque Bab Ezzouar")

        // the payment's detail prints its receipt on the paired printer
        shadowOf(activity.application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setBondedDevices(setOf(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")))
        // Cleared so that single() below sees only the receipt printed by this tap.
        EscPosPrinter.lastPrinted.clear()
        tap(row)
        val sheet = activity.waitFor<CommercialPaymentItemFragment>()
        val detail = sheet.requireView()
        waitUntil { detail.isShown }
        TestSupport.screenshot(sheet.dialog!!.window!!.decorView, "payment_detail_cash")
        assertTrue(texts(detail).toString(), texts(detail).any { "Kiosque Bab Ezzouar" in it })
        // a cash payment has no cheque: its row stays hidden
        assertTrue(activity.getString(R.string.label_check_number) !in texts(detail))
        detail.findViewById<View>(R.id.print).performClick()
        waitUntil { EscPosPrinter.lastPrinted.isNotEmpty() }
        val receipt = EscPosPrinter.lastPrinted.single()
        // The amount may be grouped with a comma or a space, and replacing commas lets "4 321"
        // match either.
        assertTrue(receipt, "Nom : Kiosque Bab Ezzouar(Detaillant)" in receipt && "Montant : 4 321" in receipt.replace(',', ' '))
        // turned while it shows: the same payment comes back
        activity = TestSupport.rotate(activity)
        assertTrue(texts(activity.waitFor<CommercialPaymentItemFragment>().requireView()).any { "Kiosque Bab Ezzouar" in it })
        // the filter, turned: what it would hand the filter to is gone, so it closes
        activity.waitView<View>(R.id.search).performClick()
        activity.waitFor<PaymentsFilterFragment>()
        // Rotating while the filter sheet is open must end with the sheet gone rather than
        // restored.
        activity = TestSupport.rotate(activity)
        waitUntil { activity.fragments().none { it is PaymentsFilterFragment } }
    }

    @Test
    fun clientReportFilterAndPdf() {
        // One payment for each child, so both clients appear in the unfiltered report.
        recordPayments("vendeur1", 1, 1500.0)
        recordPayments("vendeur2", 1, 2500.0)
        tab(R.id.paymentReportsFragment)
        val screen = activity.waitFor<PaymentReportsFragment>()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.top_up_recycler_view)
        rowOf(list, "Kiosque Bab Ezzouar")
        rowOf(list, "Taxiphone Kouba")
        TestSupport.settledScreenshot(activity.window.decorView, "payment_reports")

        // with one client only; a second filter reloads again
        fun filterTo(client: String) {
            screen.requireView().findViewById<View>(R.id.search).performClick()
            val sheet = activity.waitFor<ClientReportFilterFragment>()
            val filter = sheet.requireView()
            // The click toggles the box and the next line forces it on, so it ends checked
            // whatever its starting state.
            filter.findViewById<View>(R.id.withClients).performClick()
            (filter.findViewById<View>(R.id.withClients) as android.widget.CheckBox).isChecked = true
            TestSupport.settledScreenshot(sheet.dialog!!.window!!.decorView, "client_report_filter")
            pickInSpinner(filter.findViewById(R.id.client_input), client)
            filter.findViewById<View>(R.id.submit_btn).performClick()
        }
        // Filtering twice checks that a second submit reloads the list: after each one, only the
        // chosen client's row is left.
        filterTo("Kiosque Bab Ezzouar")
        waitUntil { texts(list).none { "Taxiphone Kouba" in it } && texts(list).any { "Kiosque Bab Ezzouar" in it } }
        filterTo("Taxiphone Kouba")
        waitUntil { texts(list).none { "Kiosque Bab Ezzouar" in it } && texts(list).any { "Taxiphone Kouba" in it } }

        shadowOf(activity.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        screen.requireView().findViewById<View>(R.id.print).performClick()
        // The report is expected as voucher.pdf in a folder named after the app in external
        // storage. The wait polls until the file has content.
        val pdf = File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/voucher.pdf")
        waitUntil { pdf.length() > 0 }
        // ISO-8859-1 maps each byte to one character, so the first bytes can be compared with the
        // %PDF header text.
        assertTrue(String(pdf.readBytes(), Charsets.ISO_8859_1).startsWith("%PDF"))

        // the filter, turned: what it would hand the filter to is gone, so it closes
        screen.requireView().findViewById<View>(R.id.search).performClick()
        activity.waitFor<ClientReportFilterFragment>()
        activity = TestSupport.rotate(activity)
        waitUntil { activity.fragments().none { it is ClientReportFilterFragment } }
    }
}
