/*
 * Tests the money transfer screen: sending to a sub-vendor, the refusal of amounts over a balance,
 * corrections, and both history tabs, each checked against the backend's account balances. The
 * top-level helpers find fragments across nested managers, force lists inside dialogs to lay out
 * so their rows bind, and tap the first clickable view of a row. The @Before step uses openMenu to
 * sign in and reach TransferFragment. pick goes through the clients picker, which leads on to the
 * products picker, and send types an amount and submits. A send that passes the app's own checks
 * is confirmed in a dialog before the backend sees it.
 */
package com.raldario.AirGo.money

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.raldario.AirGo.R
import com.raldario.AirGo.TestSupport
import com.raldario.AirGo.TestSupport.backend
import com.raldario.AirGo.TestSupport.texts
import com.raldario.AirGo.TestSupport.waitUntil
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.transfer.ClientsFragment
import com.raldario.AirGo.ui.main.transfer.ProductsFragment
import com.raldario.AirGo.ui.main.transfer.history.PaymentFragment
import com.raldario.AirGo.ui.main.transfer.history.TransactionFragment
import com.raldario.AirGo.ui.main.transfer.transfer.TransferFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.Move

/** Every fragment of the activity, nested ones included. */
internal fun FragmentActivity.fragments(): List<Fragment> {
    // Depth first, each fragment before its children, so a fragment shown inside another comes
    // after it.
    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    return all(supportFragmentManager)
}

/**
 * Waits for a fragment of type T whose view exists and returns the last one in fragments() order.
 * The view check skips instances that have no view yet or no longer have one. reified is what
 * allows the is T test.
 */
internal inline fun <reified T : Fragment> FragmentActivity.waitFor(): T {
    waitUntil { fragments().any { it is T && it.view != null } }
    return fragments().last { it is T && it.view != null } as T
}

/** The row of [list] that shows [text], once it is bound (lays the list out, as a dialog's lists are not). */
internal fun rowOf(list: RecyclerView, text: String): View {
    // Matches by substring: a row counts if any of its texts contains [text].
    fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> texts(r).any { text in it } }
    waitUntil {
        // Each poll measures the list and lays it out at 1080 by 4000 px. A RecyclerView binds and
        // adds its rows only during layout, and the tall height lets many rows bind at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        row() != null
    }
    // Looked up again, as the row found inside the wait is not kept.
    return row()!!
}

/** Taps [row] where its listener is: on the row or on the first view inside it that has one. */
internal fun tap(row: View) {
    // Depth first: the row itself if it has a click listener, otherwise the first descendant that
    // has one. If no view has a listener, the !! throws.
    fun clickable(v: View): View? = if (v.hasOnClickListeners()) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
    clickable(row)!!.performClick()
}

/**
 * Empty when there is no dialog or the latest one is closed, so a wait on it never matches the
 * text of a dismissed dialog.
 */
internal fun dialogTexts(): List<String> =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) } ?: emptyList()

internal fun <T : View> FragmentActivity.waitView(id: Int): T {
    // Polled, because the view may appear only after the main looper runs, for example after a
    // back press.
    waitUntil { findViewById<T>(id) != null }
    return findViewById(id)
}

/**
 * Acts on the latest dialog; the !! throws if no dialog was ever shown.
 */
internal fun clickDialog(id: Int) = ShadowDialog.getLatestDialog()!!.findViewById<View>(id).performClick()

/** Signs grossiste in and opens the main menu entry [label]. */
internal fun openMenu(label: Int): MainActivity {
    // The backend is reset before signIn, so every test starts from the backend's initial
    // balances; signIn itself clears the app database.
    backend.reset()
    TestSupport.signIn()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The main screen's list holds the menu entries, and the entry is found by its label.
    tap(rowOf(activity.findViewById(R.id.mainRec), activity.getString(label)))
    return activity
}

/** Transfers to the sub-vendors, corrections and their history. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class MoneyJobsTest {

    /**
     * Reassigned after each rotation, since the old activity and its TransferFragment are
     * destroyed.
     */
    private lateinit var activity: MainActivity
    private lateinit var screen: TransferFragment

    @Before
    fun openTransfer() {
        activity = openMenu(R.string.money_transfer)
        screen = activity.waitFor()
    }

    /**
     * Looks under the current TransferFragment's view, so [screen] must be the live one.
     */
    private fun view(id: Int): View = screen.requireView().findViewById(id)

    /** Picks the client [name] then the product [product] through the two pickers. */
    private fun pick(name: String, product: String) {
        // Tapping a client opens the products picker by itself. Submit turns on only once both a
        // client and a product are picked.
        view(R.id.client_input).performClick()
        tap(rowOf(activity.waitFor<ClientsFragment>().requireView().findViewById(R.id.clientsRec), name))
        tap(rowOf(activity.waitFor<ProductsFragment>().requireView().findViewById(R.id.productsRec), product))
        waitUntil { view(R.id.submit_btn).isEnabled }
    }

    private fun send(amount: String) {
        (view(R.id.amount_input) as EditText).setText(amount)
        // When the amount passes the app's checks, a confirmation dialog follows; a refusal shows
        // a toast instead.
        view(R.id.submit_btn).performClick()
    }

    @Test
    fun sendToAChild() {
        view(R.id.client_input).performClick()
        val clients = activity.waitFor<ClientsFragment>()
        // Waits for the row to bind before the screenshot, then looks it up again to tap it.
        rowOf(clients.requireView().findViewById(R.id.clientsRec), "Kiosque Bab Ezzouar")
        TestSupport.settledScreenshot(clients.dialog!!.window!!.decorView, "transfer_clients_sheet")
        tap(rowOf(clients.requireView().findViewById(R.id.clientsRec), "Kiosque Bab Ezzouar"))
        val products = activity.waitFor<ProductsFragment>()
        rowOf(products.requireView().findViewById(R.id.productsRec), "Flexy Master")
        TestSupport.settledScreenshot(products.dialog!!.window!!.decorView, "transfer_products_sheet")
        tap(rowOf(products.requireView().findViewById(R.id.productsRec), "Flexy Master"))
        waitUntil { view(R.id.submit_btn).isEnabled }
        // Worked numbers: grossiste's account 1 goes from 200 000 to 200 000 - 1 500 = 198 500,
        // and vendeur1's from 10 000 to 10 000 + 1 500 = 11 500.
        send("1500")
        clickDialog(R.id.btDialogYes)
        waitUntil { dialogTexts().any { "Versement de 1500 DA" in it } }
        assertEquals(198_500.0, backend.vendorOf("grossiste")!!.accounts[1]!!, 0.0)
        assertEquals(11_500.0, backend.vendorOf("vendeur1")!!.accounts[1]!!, 0.0)
        // Closing the success dialog empties the form.
        clickDialog(R.id.btDialogYes)
        assertEquals("", (view(R.id.client_input) as EditText).text.toString())
        // the picker lists the child's new balance
        view(R.id.client_input).performClick()
        rowOf(activity.waitFor<ClientsFragment>().requireView().findViewById(R.id.clientsRec), "Kiosque Bab Ezzouar")
        // each picker, turned: what it would hand the pick to is gone, so it closes
        activity = TestSupport.rotate(activity)
        waitUntil { activity.fragments().none { it is ClientsFragment } }
        // The recreated activity has a new TransferFragment, so [screen] is looked up again.
        screen = activity.waitFor()
        view(R.id.client_input).performClick()
        tap(rowOf(activity.waitFor<ClientsFragment>().requireView().findViewById(R.id.clientsRec), "Kiosque Bab Ezzouar"))
        activity.waitFor<ProductsFragment>()
        // The same check for the products picker, opened from a client tap on the new activity.
        activity = TestSupport.rotate(activity)
        waitUntil { activity.fragments().none { it is ProductsFragment } }
    }

    @Test
    fun anAmountOverTheProductBalanceIsRefused() {
        pick("Taxiphone Kouba", "Flexy Master")
        // One over grossiste's 200 000 on that account. The app refuses it with a toast and no
        // request is made, so the balance stays at 200 000.
        send("200001")
        assertEquals(activity.getString(R.string.u_cant_send_money), ShadowToast.getTextOfLatestToast())
        assertEquals(200_000.0, backend.vendorOf("grossiste")!!.accounts[1]!!, 0.0)
    }

    @Test
    fun correctionWhenAllowed() {
        // MainActivity asked the backend (grossiste may correct) and the screen shows the choice
        val prefs = activity.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)
        // The flag is written once MainActivity's request returns. The test then goes back and
        // opens the transfer screen again, so the screen is built after the flag is set.
        waitUntil { prefs.getBoolean("IS_CORRECTION_ALLOWED", false) }
        activity.onBackPressedDispatcher.onBackPressed()
        tap(rowOf(activity.waitView(R.id.mainRec), activity.getString(R.string.money_transfer)))
        screen = activity.waitFor()
        assertEquals(View.VISIBLE, view(R.id.radio_group).visibility)
        (view(R.id.correction_radio_btn) as RadioButton).isChecked = true
        pick("Kiosque Bab Ezzouar", "Flexy Master")
        send("50000") // over the child's whole balance
        assertEquals(activity.getString(R.string.u_entered_amount_big), ShadowToast.getTextOfLatestToast())
        send("11000") // within the child's whole balance, over its Flexy Master account: the backend refuses
        clickDialog(R.id.btDialogYes)
        waitUntil { dialogTexts().any { "Montant supérieur au solde du client" in it } }
        clickDialog(R.id.btDialogYes)
        // After the backend's refusal the button is on again, so another amount can be sent.
        assertTrue(view(R.id.submit_btn).isEnabled)
        // Worked numbers: vendeur1's account 1 holds 10 000, which is why 11 000 was refused. The
        // 2 000 correction takes it to 8 000 and raises grossiste's from 200 000 to 202 000.
        send("2000")
        clickDialog(R.id.btDialogYes)
        waitUntil { dialogTexts().any { "Correction de 2000 DA" in it } }
        assertEquals(8_000.0, backend.vendorOf("vendeur1")!!.accounts[1]!!, 0.0)
        assertEquals(202_000.0, backend.vendorOf("grossiste")!!.accounts[1]!!, 0.0)
    }

    @Test
    fun transferHistoryBothTabs() {
        // a transfer that grossiste received (it has no parent here: recorded in the stand-in)
        synchronized(backend) {
            backend.state.moves += Move(backend.state.newId(), "versement", 3, 1, 2, "Storm Primaire", 350.0, 0.0, 0.0, 0.0,
                System.currentTimeMillis())
        }
        pick("Kiosque Bab Ezzouar", "Flexy Master")
        send("700")
        clickDialog(R.id.btDialogYes)
        waitUntil { dialogTexts().any { "Versement de 700 DA" in it } }
        clickDialog(R.id.btDialogYes)
        // Selecting this bottom item switches to the history screen, whose first tab lists
        // received transfers.
        activity.waitView<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.transferHistoryMainFragment
        // received (the first tab), then sent
        val received = rowOf(activity.waitFor<TransactionFragment>().requireView().findViewById(R.id.transfer_recyclerView), "Taxiphone Kouba")
        // The row's texts go into the failure message, to show what the row held if the check
        // fails.
        assertTrue(texts(received).toString(), "+ 350.00 DA" in texts(received))
        TestSupport.settledScreenshot(activity.window.decorView, "transfer_history_received")
        activity.waitView<BottomNavigationView>(R.id.top_navigation_view).selectedItemId = R.id.paymentFragment
        // The top navigation switches to the sent tab.
        val sent = rowOf(activity.waitFor<PaymentFragment>().requireView().findViewById(R.id.payment_recyclerView), "Kiosque Bab Ezzouar")
        assertTrue(texts(sent).toString(), texts(sent).any { "700" in it })
        TestSupport.settledScreenshot(activity.window.decorView, "transfer_history_sent")
        tap(sent)
        waitUntil { dialogTexts().any { "Flexy Master" in it } }
        TestSupport.settledScreenshot(ShadowDialog.getLatestDialog().window!!.decorView, "transfer_detail")
        // 199,300 matches 200 000 - 700, grossiste's account after this send, as the detail
        // formats it.
        assertTrue(dialogTexts().toString(), dialogTexts().any { "199,300" in it })
    }
}
