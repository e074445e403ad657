/*
 * Exercises the top-up screen from phone entry to history. `openSalesArea` resets the backend and
 * signs in. It waits until Room holds every backend product and until `TopUpFragment` has found
 * its operator product; only then do tests type on the screen's keypad. `tap` and `tapInDialog`
 * click and then let the main looper run, while `dialogTexts` reads the top dialog through
 * `ShadowDialog`. Assertions compare what the screen showed with the backend's top-ups and
 * accounts.
 */
package com.raldario.AirGo.sales

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.TestSupport
import com.raldario.AirGo.TestSupport.backend
import com.raldario.AirGo.TestSupport.texts
import com.raldario.AirGo.TestSupport.waitUntil
import com.raldario.AirGo.money.fragments
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.topUpVoucher.topup.OffersFragment
import com.raldario.AirGo.ui.main.topUpVoucher.topup.TopUpFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.raldario.AirGo.persistence.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Signs the wholesaler in and opens the top-up area from the main menu (its first entry). */
fun openSalesArea(): MainActivity {
    // Resetting first keeps top-ups, orders and balances from one test out of the next.
    backend.reset()
    TestSupport.signIn()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // the vendor's products arrive with the main screen's refresh, before the vendor sells
    val products = (activity.application as KodeinAware).kodein.direct.instance<AppDatabase>().productDao
    // Room refuses main-thread queries by default, so the query runs on `Dispatchers.IO` inside
    // `runBlocking`. Only counts are compared: the wait ends when Room holds as many products for
    // this user as the backend serves.
    waitUntil { runBlocking(Dispatchers.IO) { products.getAllProducts("grossiste") }.size == backend.state.products.size }
    val menu = activity.findViewById<RecyclerView>(R.id.mainRec)
    waitUntil { menu.childCount > 0 }
    // The first menu row opens the top-up area.
    menu.getChildAt(0).performClick()
    // The keypad's `number0` key appearing marks the top-up screen as inflated.
    waitUntil { activity.findViewById<View>(R.id.number0) != null }
    // the screen finds its operators' products in Room once it opens, as a vendor waits for the screen
    fun fragments(m: FragmentManager): List<Fragment> = m.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
    val topUp = fragments(activity.supportFragmentManager).filterIsInstance<TopUpFragment>().single()
    // The private field is read by reflection. The wait ends once the screen has looked up its
    // product, so typing never starts before then.
    val djezzy = TopUpFragment::class.java.getDeclaredField("djezzyProduct").apply { isAccessible = true }
    waitUntil { djezzy.get(topUp) != null }
    return activity
}

/** Taps a view as a person would: the main looper runs after the tap. */
fun MainActivity.tap(id: Int, inView: View? = null) {
    (inView ?: window.decorView).findViewById<View>(id).performClick()
    waitUntil { true }
}

/** The texts of the dialog on top ("" when none shows). */
fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    ?.let { texts(it.window!!.decorView) } ?: emptyList()

/**
 * This is a substring match over every text of the top dialog, so "1,500" matches inside a longer
 * sentence. It is false when no dialog shows.
 */
fun dialogShows(text: String) = dialogTexts().any { text in it }

fun tapInDialog(id: Int) {
    // This targets the latest dialog even if it was dismissed, so callers first wait for its text
    // to make sure the right dialog is on top.
    ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    waitUntil { true }
}

/** Top up a phone, its offers, the balance per product, the top-up history. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class TopUpJobsTest {

    private lateinit var activity: MainActivity

    @Before
    fun open() {
        activity = openSalesArea()
    }

    /** Types on the screen's own keypad; 'K' is its OK key, 'B' its delete key. */
    private fun type(keys: String) = keys.forEach {
        // Each character maps to a view id by name. For example, '5' gives `number5`, 'K' gives
        // `numberOK` and 'B' gives `numberB`.
        activity.tap(activity.resources.getIdentifier("number" + if (it == 'K') "OK" else it, "id", activity.packageName))
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    /**
     * This filters by the digits as typed, without the spaces the phone field shows.
     */
    private fun topUpsTo(phone: String) = backend.state.topUps.filter { it.phone == phone }

    @Test
    fun topUpAPhoneOver1000AsksFirstThenDebits() {
        type("0770123456")
        // The field groups the ten digits as 4-2-2-2, while the backend receives them unspaced.
        assertEquals("0770 12 34 56", text(R.id.phone_number_input))
        // The amount goes above 1000, so, as the test name says, a confirmation dialog comes
        // before any debit.
        type("1500K")
        waitUntil { dialogShows("1,500") }
        tapInDialog(R.id.btDialogYes)
        waitUntil { dialogShows("Recharge de 1500 DA vers 0770123456") }
        // Paid from the vendor's Djezzy (Flexy Master) account, which the screen picked from the prefix
        val topUp = topUpsTo("0770123456").single()
        assertEquals("product ${topUp.productId}", "Flexy Master", topUp.product?.name)
        // Worked: this product's account starts at 200 000 in the backend's balance sheet, and the
        // 1500 top-up leaves 198 500.
        waitUntil { backend.vendorOf("grossiste")!!.accounts[topUp.product!!.id] == 198_500.0 }
        // Every non-digit is stripped, so "448 500.00 DA" becomes 44850000, and `startsWith`
        // ignores the decimals. Worked: the header's 450 000 minus 1500 gives 448 500.
        waitUntil { text(R.id.total_amount_txt_view).replace(Regex("\\D"), "").startsWith("448500") }
        assertEquals("Validé", topUpsTo("0770123456").single().status)
    }

    @Test
    fun aWrongNumberOrAZeroAmountKeepsTheButtonOff() {
        type("08")
        // The 8 is refused after the leading 0, so the field keeps only "0".
        assertEquals("0", text(R.id.phone_number_input))
        // Seven phone digits are too few, so OK stays disabled whatever amount follows.
        type("770123K500")
        assertFalse(activity.findViewById<View>(R.id.numberOK).isEnabled)
        // Back in the phone field, three more digits complete the ten-digit number and enable OK.
        activity.tap(R.id.phone_number_input)
        type("456")
        assertTrue(activity.findViewById<View>(R.id.numberOK).isEnabled)
        // Three deletes clear the three amount digits. The empty amount shows as 0 and disables OK
        // again.
        type("BBB")
        assertEquals("0", text(R.id.amount_input))
        assertFalse(activity.findViewById<View>(R.id.numberOK).isEnabled)
        type("K")
        // Pressing OK while it is disabled must send nothing to the backend.
        assertTrue(backend.state.topUps.isEmpty())
    }

    @Test
    fun networkDisruptedProceedChecksTheTopUp() {
        type("0770123999500K")
        waitUntil { dialogShows("Réseau perturbé!") }
        // While the disrupted dialog shows, the top-up is stored as to be checked. Yes runs the
        // check, and the test expects it to become validated.
        assertEquals("A vérifier", topUpsTo("0770123999").single().status)
        tapInDialog(R.id.btDialogYes)
        waitUntil { dialogShows("Validé") }
        assertEquals("Validé", topUpsTo("0770123999").single().status)
    }

    @Test
    fun sabbaqliAnswersOpenTheirDialogsAndResend() {
        type("0770123888500K")
        waitUntil { dialogShows("dette") }
        tapInDialog(R.id.btDialogYes)
        waitUntil { dialogShows("Recharge de 700 DA") }
        // Worked: the 500 typed plus the 200 extra stored on the top-up gives the 700 the dialog
        // announces.
        assertEquals(200.0, topUpsTo("0770123888").single().extra, 0.0)
        tapInDialog(R.id.btDialogYes)

        // This second number leads to a choice dialog instead. Yes resends it, and the product id
        // the backend stored confirms which product paid.
        type("0770123777500K")
        waitUntil { dialogShows("SANS SABBAQLI") }
        TestSupport.screenshot(ShadowDialog.getLatestDialog().window!!.decorView, "sabbaqli_choice")
        tapInDialog(R.id.btDialogYes)
        waitUntil { dialogShows("Recharge de 600 DA") }
        assertEquals(111, topUpsTo("0770123777").single().productId)
    }

    @Test
    fun phoneOffersFillTheProduct() {
        type("0770123456")
        TestSupport.screenshot(activity.window.decorView, "topup")
        activity.tap(R.id.getPhoneOffers)
        val sheet = { activity.findViewById<View>(R.id.offersRec) }
        // The offers may show either in a dialog or in the activity's own `offersRec`, so either
        // one ends the wait.
        waitUntil { dialogTexts().any { "Hayla 1000" in it } || sheet()?.let { texts(it) }?.any { "Hayla 1000" in it } == true }
        TestSupport.screenshot(ShadowDialog.getLatestDialog().window!!.decorView, "offers_sheet")

        // the operator's offers sheet, turned: what opened it is gone, so it closes
        activity.tap(R.id.offer_btn)
        // The wait for the sheet's view comes before rotating, so the rotation hits an open sheet.
        waitUntil { activity.fragments().any { it is OffersFragment && it.view != null } }
        activity = TestSupport.rotate(activity)
        waitUntil { activity.fragments().none { it is OffersFragment } }
    }

    @Test
    fun balancePerProductAndTopUpHistoryWithItsCheck() {
        // a top-up that its check cancels: its history row carries the server's message
        type("0770129999500K")
        // The first number's check ends in "Annulé"; the second Yes closes that result dialog.
        waitUntil { dialogShows("Réseau perturbé!") }
        tapInDialog(R.id.btDialogYes)
        waitUntil { dialogShows("Annulé") }
        tapInDialog(R.id.btDialogYes)
        type("0770123999500K")
        waitUntil { dialogShows("Réseau perturbé!") }
        // No leaves this top-up unchecked, so its history row's state button can run the check
        // later.
        tapInDialog(R.id.btDialogNo)

        activity.tap(R.id.historyMainFragment)
        val list = { activity.findViewById<RecyclerView>(R.id.top_up_recycler_view) }
        // Spaces are removed because the history shows the number grouped.
        waitUntil { list()?.let { texts(it) }?.any { "0770123999" in it.replace(" ", "") } == true }
        // Row 0 is expected to be the unchecked top-up. The status assertion after the check
        // confirms that its state button checked it.
        list().getChildAt(0).findViewById<View>(R.id.state_image_btn).performClick()
        waitUntil { dialogShows("Validé") }
        assertEquals("Validé", topUpsTo("0770123999").single().status)
        tapInDialog(R.id.btDialogYes)
        // a tap on the cancelled top-up's row opens its message
        assertFalse(texts(list()).contains("Opération annulée, montant remboursé"))
        // Row 1 is the cancelled top-up, and a tap on its container expands the server's message
        // into the row.
        list().getChildAt(1).findViewById<View>(R.id.history_item_container).performClick()
        waitUntil { texts(list()).contains("Opération annulée, montant remboursé") }
        TestSupport.screenshot(list(), "topup_history_opened")
        TestSupport.screenshot(activity.window.decorView, "topup_history")

        activity.tap(R.id.soldFragment)
        // This reads every text under the grandparent of the first product-name view, so all
        // balance rows are seen, not just the first.
        val sold = { activity.findViewById<View>(R.id.product_name_txt_view)?.let { texts(it.parent.parent as View) }.orEmpty() }
        waitUntil { sold().any { "Flexy Master" in it } && sold().any { "Jeux et Cartes" in it } }
        TestSupport.screenshot(activity.window.decorView, "sold_history")
    }
}
