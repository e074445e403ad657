/*
 * Drives the games-and-cards and bill-payment screens through a Screen helper and checks both what
 * is shown and what backend.state records. setUp resets the backend and builds a fresh Screen
 * before every test, so balances and codes start from the same state. The game test goes from grid
 * to products, then to the quantity dialog and the voucher dialog. The bill tests move between the
 * Payer, Historique and Vérifier tabs with billTab, fill forms through fillBill and pickBillType,
 * and confirm in the BillPaymentItemFragment sheet. Purchases are checked as differences in
 * grossiste's normal balance.
 */
package com.raldario.AirGo.recharge

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Filterable
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.TestSupport
import com.raldario.AirGo.TestSupport.backend
import com.raldario.AirGo.TestSupport.texts
import com.raldario.AirGo.TestSupport.waitUntil
import com.raldario.AirGo.ui.main.billPayment.history.BillPaymentHistoryFragment
import com.raldario.AirGo.ui.main.billPayment.history.BillPaymentItemFragment
import com.raldario.AirGo.ui.main.billPayment.payment.AddBillPaymentFragment
import com.raldario.AirGo.ui.main.billPayment.payment.VerifyBillStateFragment
import com.raldario.AirGo.ui.main.game.GameAndCardsFragment
import com.raldario.AirGo.ui.main.game.GamesAndCardsProductsFragment
import com.raldario.AirGo.util.CurvedBottomNavigationView
import com.raldario.AirGo.util.dialog.QuantityDialog
import com.raldario.AirGo.util.dialog.VoucherDialog
import com.raldario.AirGo.vendors.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Games and cards bought from stock, and bills verified, paid and listed, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class GamesAndBillsJobsTest {

    /**
     * Recreated in setUp so each test drives its own Screen.
     */
    private lateinit var screen: Screen

    @Before
    fun setUp() {
        backend.reset()
        screen = Screen()
    }

    /**
     * Read straight from backend.state; the !! fails the test if grossiste is absent.
     */
    private fun balance() = backend.state.vendor("grossiste")!!.normal

    /**
     * Waits until at least n rows are laid out as children and returns the same list, so
     * getChildAt can be chained after it.
     */
    private fun RecyclerView.itemsLoaded(n: Int): RecyclerView = also { waitUntil { childCount >= n } }

    @Test
    fun buysGameCardsAndShowsTheirCodes() {
        screen.openMenu(screen.string(R.string.games_and_cards))
        val games = screen.waitFor<GameAndCardsFragment>()
        val grid = games.requireView().findViewById<RecyclerView>(R.id.games_and_cards_recyclerview).itemsLoaded(2)
        // the logos arrive from the server (the loader's retries wait on the clock)
        waitFor { (0 until grid.childCount).none { grid.getChildAt(it).findViewById<View>(R.id.loadingBar).isShown } }
        TestSupport.screenshot(screen.root, "games_grid")
        // The grid cards carry no text at all, only images.
        assertEquals(emptyList<String>(), texts(grid))
        screen.click(grid.getChildAt(0).findViewById(R.id.game_card_container))

        val products = screen.waitFor<GamesAndCardsProductsFragment>()
        val row = products.requireView().findViewById<RecyclerView>(R.id.product_games_and_cards_recyclerview).itemsLoaded(1).getChildAt(0)
        assertTrue(texts(row).containsAll(listOf("Free Fire 100 Diamants", "3")))
        screen.click(row.findViewById(R.id.game_card_container))
        waitUntil { screen.dialog() is QuantityDialog }
        val quantity = screen.dialog()
        TestSupport.screenshot(quantity.window!!.decorView, "quantity_dialog")
        // The test expects one tap on the plus button to bring the order to two cards, hence two
        // codes and 800 below.
        screen.click(quantity.findViewById(R.id.add_img_view))
        val before = balance()
        screen.click(quantity.findViewById(R.id.btDialogYes))

        waitUntil { screen.dialog() is VoucherDialog }
        // Reads the text of the first two voucher rows, which must hold both sold codes.
        val codes = screen.rows(screen.dialog().findViewById(R.id.voucher_recycler_view), 2).flatMap { texts(it) }
        assertTrue(codes.containsAll(listOf("FF-100-AAAA-1111", "FF-100-BBBB-2222")))
        assertEquals(before - 800, balance(), 0.01)
        // Counts every code of product 20 that has a buyer; exactly the two bought here are
        // expected.
        assertEquals(2, backend.state.codes.count { it.productId == 20 && it.soldTo != null })
    }

    private fun billTab(index: Int) {
        val bar = screen.root.findViewById<CurvedBottomNavigationView>(R.id.bottom_navigation_view_2)
        // Tabs are chosen by child index: 0 is Payer, 1 Historique and 2 Vérifier, as the tab
        // texts in the first bill test confirm.
        screen.click(bar.getChildAt(index))
    }

    /** As a user picks: the first letters typed filter the dropdown, then a tap on the entry puts it in the field and the listener, where the page has one, hears of it from the dropdown's list. */
    private fun pickBillType(f: Fragment, name: String) {
        val input = f.requireView().findViewById<AutoCompleteTextView>(R.id.bill_types_input)
        // Bill types come from the server, so the adapter may be missing or empty at first.
        waitUntil { input.adapter != null && input.adapter.count > 0 }
        (input.adapter as Filterable).filter.filter(name.take(2))
        waitUntil { (0 until input.adapter.count).all { input.adapter.getItem(it).toString().startsWith(name.take(2)) } }
        // The position is taken in the filtered list, which is the position a tap in the dropdown
        // would report.
        val position = (0 until input.adapter.count).first { input.adapter.getItem(it) == name }
        // Passing false keeps setText from filtering the adapter again, so the position stays
        // valid.
        input.setText(name, false)
        // A throwaway ListView over the same adapter is passed as parent, so a listener that reads
        // the item through the parent gets the filtered entry. The ?. skips pages that set no
        // listener.
        input.onItemClickListener?.onItemClick(ListView(input.context).apply { adapter = input.adapter }, null, position, 0)
    }

    /**
     * Opens the Vérifier tab, enters number and type and submits. The fragment is returned so the
     * caller can wait on its result views.
     */
    private fun verify(num: String, type: String = "Sonelgaz"): VerifyBillStateFragment {
        billTab(2)
        val verify = screen.waitFor<VerifyBillStateFragment>()
        screen.type(verify, R.id.num_bill_input, num)
        pickBillType(verify, type)
        screen.click(verify.requireView().findViewById(R.id.submit_btn))
        return verify
    }

    private fun fillBill(add: AddBillPaymentFragment, num: String, amount: String, type: String = "Sonelgaz") {
        // every field and Valider stand on the page with a size, so that a user can reach them
        val form = add.requireView()
        // Sizes stay zero until the first layout pass, so the checks below only mean something
        // once the height is positive.
        waitUntil { form.height > 0 }
        for (id in listOf(R.id.num_bill_input, R.id.bill_types_input, R.id.clientId_input, R.id.phone_input, R.id.amount_input, R.id.submit_btn)) {
            val field = form.findViewById<View>(id)
            // The failure message names the field by its resource entry name.
            assertTrue("${form.resources.getResourceEntryName(id)} has no size", field.isShown && field.width > 0 && field.height > 0)
        }
        screen.type(add, R.id.num_bill_input, num)
        pickBillType(add, type)
        screen.type(add, R.id.clientId_input, "C-0001")
        screen.type(add, R.id.phone_input, "0550123456")
        screen.type(add, R.id.amount_input, amount)
        TestSupport.settledScreenshot(screen.root, "bill_add")
        screen.click(add.requireView().findViewById(R.id.submit_btn))
    }

    @Test
    fun paysABillThatThenShowsPaidAndInTheHistory() {
        screen.openMenu(screen.string(R.string.bill_payment))
        val tabs = screen.root.findViewById<CurvedBottomNavigationView>(R.id.bottom_navigation_view_2)
        // The tabs must read Payer, Historique, Vérifier in that order, which billTab's indices
        // rely on.
        assertEquals(listOf("Payer", "Historique", "Vérifier"), texts(tabs))
        var verify = verify("100200300")
        // billState turning visible shows the first check has answered.
        waitUntil { verify.requireView().findViewById<View>(R.id.billState).visibility == View.VISIBLE }

        billTab(0)
        val add = screen.waitFor<AddBillPaymentFragment>()
        fillBill(add, "100200300", "3450")
        val sheet = screen.waitFor<BillPaymentItemFragment>()
        assertTrue(texts(sheet.requireView()).containsAll(listOf("Sonelgaz", "100200300", "C-0001", "0550123456")))
        TestSupport.screenshot(sheet.requireDialog().window!!.decorView, "bill_confirm")
        val before = balance()
        screen.click(sheet.requireView().findViewById(R.id.submit_btn))
        screen.dialogShowing("OK")
        // Paying the 3450 Sonelgaz bill takes 3480 from the balance, that is 3450 plus 30.
        waitUntil { balance() == before - 3450 - 30 && backend.state.billPayments.isNotEmpty() }
        assertEquals("100200300", backend.state.billPayments.single().num)

        // The same number checked again now lists the payment as Payée in the verify page's
        // history list.
        verify = verify("100200300")
        val found = screen.rows(verify.requireView().findViewById(R.id.history_bill_payments), 1)
        assertTrue(texts(found.single()).containsAll(listOf("Sonelgaz", "0550123456", "Payée")))
        TestSupport.screenshot(screen.root, "bill_verify")

        billTab(1)
        val history = screen.waitFor<BillPaymentHistoryFragment>()
        val list = screen.rows(history.requireView().findViewById(R.id.history_bill_payments), 1)
        assertTrue(texts(list.single()).containsAll(listOf("Sonelgaz", "0550123456", "Payée")))
        TestSupport.screenshot(screen.root, "bill_history")
    }

    @Test
    fun aBillIsPaidAndFoundUnderTheTypePickedFromTheFilteredDropdown() {
        screen.openMenu(screen.string(R.string.bill_payment))
        billTab(0)
        val add = screen.waitFor<AddBillPaymentFragment>()
        val before = balance()
        // Seaal is picked from the dropdown filtered by "Se" and must be stored as type 2.
        fillBill(add, "500600700", "960", "Seaal")
        val sheet = screen.waitFor<BillPaymentItemFragment>()
        screen.click(sheet.requireView().findViewById(R.id.submit_btn))
        screen.dialogShowing("OK")
        waitUntil { backend.state.billPayments.isNotEmpty() }
        assertEquals(2, backend.state.billPayments.single().type)
        // For this bill type the balance drops by 960 plus 20, that is 980.
        assertEquals(before - 960 - 20, balance(), 0.01)

        val verify = verify("500600700", "Seaal")
        val found = screen.rows(verify.requireView().findViewById(R.id.history_bill_payments), 1)
        assertTrue(texts(found.single()).containsAll(listOf("Seaal", "Payée")))
    }

    @Test
    fun aBlankNumberShowsTheFormErrorAndAWrongAmountTheServerMessage() {
        screen.openMenu(screen.string(R.string.bill_payment))
        val verify = verify("")
        // A blank number on the verify page shows the clientId_error_txt_view text.
        assertEquals(View.VISIBLE, verify.requireView().findViewById<View>(R.id.clientId_error_txt_view).visibility)

        billTab(0)
        val add = screen.waitFor<AddBillPaymentFragment>()
        // A number made of one space counts as blank: the number error shows and no confirmation
        // sheet opens.
        fillBill(add, " ", "3450")
        assertEquals(View.VISIBLE, add.requireView().findViewById<View>(R.id.num_bill_error_txt_view).visibility)
        assertTrue(screen.fragments().none { it is BillPaymentItemFragment })

        val before = balance()
        // An amount of 100 for a bill of 3450 is refused with a message naming the expected
        // amount. The balance and the stored payments stay as they were.
        fillBill(add, "100200300", "100")
        val sheet = screen.waitFor<BillPaymentItemFragment>()
        screen.click(sheet.requireView().findViewById(R.id.submit_btn))
        screen.dialogShowing("Montant incorrect : la facture 100200300 est de 3450.0 DA")
        assertEquals(before, balance(), 0.01)
        assertTrue(backend.state.billPayments.isEmpty())

        // the confirmation, turned: what it would pay with is gone, so it closes
        fillBill(add, "100200300", "3450")
        screen.waitFor<BillPaymentItemFragment>()
        // Rotating with the confirmation open must close it.
        screen.rotate()
        waitUntil { screen.fragments().none { it is BillPaymentItemFragment } }
        // a check that the server refuses shows why
        backend.expireSessions()
        verify("100200300")
        screen.dialogShowing("Session expirée")
    }
}
