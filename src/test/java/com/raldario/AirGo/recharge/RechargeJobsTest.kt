/*
 * Runs the Idoom ADSL and 4G recharge flows and the ADSL history list. It checks the screens, the
 * site's record of captchas and used vouchers, and backend.state. setUp resets both backend and
 * site, builds a Screen and opens the top-up menu, so every test starts there. Each page gets a
 * captcha tied to a session cookie, and captchaOf reads the expected answer back from the site, so
 * a test can type a right or a wrong code. Picking a card lowers grossiste's balance at once, and
 * the recharge outcome is then written to the ADSL record as a status and message.
 */
package com.raldario.AirGo.recharge

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.raldario.AirGo.R
import com.raldario.AirGo.TestSupport
import com.raldario.AirGo.TestSupport.backend
import com.raldario.AirGo.TestSupport.site
import com.raldario.AirGo.TestSupport.texts
import com.raldario.AirGo.TestSupport.waitUntil
import com.raldario.AirGo.ui.main.fourG.MainFourGFragment
import com.raldario.AirGo.ui.main.fourG.SecondPage4GFragment
import com.raldario.AirGo.ui.main.topUpVoucher.adsl.activate.IdoomProductsFragment
import com.raldario.AirGo.ui.main.topUpVoucher.adsl.activate.PhonePageFragment
import com.raldario.AirGo.ui.main.topUpVoucher.adsl.activate.VoucherPageFragment
import com.raldario.AirGo.ui.main.topUpVoucher.history.AdslHistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.Adsl
import stubs.backend.Code
import java.util.concurrent.TimeUnit

/** ADSL (Idoom) and 4G recharges against the payment-site and backend stand-ins, and the ADSL history. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class RechargeJobsTest {

    /**
     * Recreated in setUp for each test.
     */
    private lateinit var screen: Screen

    @Before
    fun setUp() {
        backend.reset()
        site.reset()
        screen = Screen()
        screen.openMenu(screen.string(R.string.topup_voucher))
    }

    /**
     * Purchases are checked as differences of this balance.
     */
    private fun balance() = backend.state.vendor("grossiste")!!.normal

    /** Waits for the captcha image the screen asks for in the cookie's session and returns its code. */
    private fun captchaOf(cookie: String): String {
        // Polls until the site holds a captcha for this cookie. The value returned is whatever it
        // holds at that moment.
        waitUntil { site.captchaFor(cookie) != null }
        return site.captchaFor(cookie)!!
    }

    /** Draws the page once its captcha image has arrived and the typed field's label has floated up. */
    private fun shows(page: Fragment, name: String) {
        // Picasso hands its result over after a short delay on its own looper: let the clock run.
        waitUntil { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); page.requireView().findViewById<ImageView>(R.id.captcha_omage).drawable != null }
        // Taken only after the drawable is set, so the captcha appears in the screenshot.
        TestSupport.settledScreenshot(screen.root, name)
    }

    /** Phone page to voucher page: the phone accepted, an Idoom 1000 card bought. */
    private fun buyIdoomCardFor(phone: String): VoucherPageFragment {
        // Repeats the opening steps of rechargesAnIdoomLine, with the right captcha the first
        // time.
        screen.clickId(R.id.fragment_phone_page)
        val phonePage = screen.waitFor<PhonePageFragment>()
        // The captcha is looked up under this cookie, so the wait holds until the page has one.
        waitUntil { phonePage.viewModel.cookieValue != null }
        screen.type(phonePage, R.id.phone, phone)
        screen.type(phonePage, R.id.captcha_input, captchaOf(phonePage.viewModel.cookieValue!!))
        screen.click(phonePage.requireView().findViewById(R.id.sendData))
        val products = screen.waitFor<IdoomProductsFragment>()
        screen.clickText("Idoom 1000") { products.requireView() }
        // The fragment type is inferred from the return type, VoucherPageFragment.
        return screen.waitFor()
    }

    @Test
    fun rechargesAnIdoomLineAfterAWrongCaptcha() {
        screen.clickId(R.id.fragment_phone_page)
        val phonePage = screen.waitFor<PhonePageFragment>()
        waitUntil { phonePage.viewModel.cookieValue != null }
        // One cookie serves the whole first recharge: after refresh the page keeps its session,
        // and the voucher page's captcha is read under it too.
        val cookie = phonePage.viewModel.cookieValue!!
        captchaOf(cookie)
        screen.type(phonePage, R.id.phone, "021234567")
        // A wrong code is refused on the page itself and creates no ADSL record.
        screen.type(phonePage, R.id.captcha_input, "faux")
        screen.click(phonePage.requireView().findViewById(R.id.sendData))
        waitUntil { screen.text(phonePage, R.id.errorMessage).contains("Code saisi incorrect") }
        assertTrue(backend.state.adsl.isEmpty())
        TestSupport.screenshot(screen.root, "adsl_phone")

        // Refresh asks for a new captcha in the same session.
        screen.click(phonePage.requireView().findViewById(R.id.refresh))
        screen.type(phonePage, R.id.captcha_input, captchaOf(cookie))
        screen.click(phonePage.requireView().findViewById(R.id.sendData))
        val products = screen.waitFor<IdoomProductsFragment>()
        // Sending the phone creates one ADSL record holding that phone.
        val adsl = backend.state.adsl.single()
        assertEquals("021234567", adsl.phone)
        assertTrue(texts(products.requireView()).any { it.contains("021234567") })
        TestSupport.screenshot(screen.root, "adsl_products")

        val before = balance()
        screen.clickText("Idoom 1000") { products.requireView() }
        val voucherPage = screen.waitFor<VoucherPageFragment>()
        // The 1000 is taken when the card is picked, before the voucher is sent.
        assertEquals(before - 1000, balance(), 0.01)
        screen.type(voucherPage, R.id.captcha_input, captchaOf(cookie))
        shows(voucherPage, "adsl_voucher")
        screen.click(voucherPage.requireView().findViewById(R.id.sendData))

        val done = screen.dialogShowing(screen.string(R.string.recharge_with_sucess))
        // Success shows in three places: the site marks the card used, the record gets status 0,
        // and its voucherId points at the code that was sold.
        assertTrue(site.isVoucherUsed("1534587891234565"))
        assertEquals(0, adsl.status)
        assertEquals(backend.state.codes.single { it.code == "1534587891234565" }.id, adsl.voucherId)

        // OK leaves the page, once, for the phone page; a second recharge is a transaction of its own
        screen.click(done.findViewById(R.id.btDialogYes))
        // OK returns to the very same phone page instance and removes the products and voucher
        // pages. Only one success dialog is ever shown.
        assertTrue(screen.waitFor<PhonePageFragment>() === phonePage)
        assertTrue(screen.fragments().none { it is VoucherPageFragment || it is IdoomProductsFragment })
        assertEquals(1, ShadowDialog.getShownDialogs().count { screen.string(R.string.recharge_with_sucess) in texts(it.window!!.decorView) })
        // A new cookie means a new session, so the second recharge stays apart from the first.
        waitUntil { phonePage.viewModel.cookieValue != cookie }
        screen.type(phonePage, R.id.phone, "031234567")
        screen.type(phonePage, R.id.captcha_input, captchaOf(phonePage.viewModel.cookieValue!!))
        screen.click(phonePage.requireView().findViewById(R.id.sendData))
        screen.clickText("Idoom 1000") { screen.waitFor<IdoomProductsFragment>().requireView() }
        val second = screen.waitFor<VoucherPageFragment>()
        screen.type(second, R.id.captcha_input, captchaOf(phonePage.viewModel.cookieValue!!))
        screen.click(second.requireView().findViewById(R.id.sendData))
        // The second recharge uses the next code, 1534587891234566, gets its own record and a new
        // dialog, and leaves the first record at status 0.
        waitUntil { backend.state.adsl.size == 2 && backend.state.adsl[1].status == 0 }
        assertTrue(screen.dialog() !== done && site.isVoucherUsed("1534587891234566"))
        assertEquals(0, adsl.status)
    }

    @Test
    fun aCardTheSiteRefusesIsRecordedWithTheSiteError() {
        // Product 13 is the card shown as Idoom 1000 in the history test.
        backend.state.codes.add(0, Code(999, 13, "1534000000000009", "SN-UNKNOWN")) // sold first, unknown to the site
        val voucherPage = buyIdoomCardFor("031234567")
        val cookie = voucherPage.viewModel.cookieValue!!
        captchaOf(cookie)
        screen.type(voucherPage, R.id.captcha_input, "faux")
        screen.click(voucherPage.requireView().findViewById(R.id.sendData))
        waitUntil { screen.text(voucherPage, R.id.errorMessage).contains("Code saisi incorrect") }
        val adsl = backend.state.adsl.single()
        // After a wrong captcha on the voucher page, the record exists but has no status yet.
        assertNull(adsl.status)

        screen.click(voucherPage.requireView().findViewById(R.id.refresh))
        screen.type(voucherPage, R.id.captcha_input, captchaOf(cookie))
        screen.click(voucherPage.requireView().findViewById(R.id.sendData))
        val error = "Le code de recharge 1534000000000009 est incorrect"
        screen.dialogShowing(error)
        // Once the site refuses the card, status 2 and the site's exact text are stored on the
        // record.
        assertEquals(2, adsl.status)
        assertEquals(error, adsl.message)
    }

    @Test
    fun rechargesA4GLineWithABoughtIdoom4GCard() {
        screen.clickId(R.id.mainFourGFragment)
        val first = screen.waitFor<MainFourGFragment>()
        // This page's cookie is not read here, so the most recent captcha the site issued is used.
        waitUntil { site.lastCaptcha() != null }
        screen.type(first, R.id.phone, "0231234567")
        screen.type(first, R.id.captcha_input, site.lastCaptcha()!!)
        TestSupport.settledScreenshot(screen.root, "fourg")
        val before = balance()
        screen.click(first.requireView().findViewById(R.id.sendData))

        val second = screen.waitFor<SecondPage4GFragment>()
        assertEquals("Numéro 0231234567 : ligne 4G LTE active", screen.text(second, R.id.successMessage))
        // The 1000 is taken on the first page's submit, before the second page sends anything.
        assertEquals(before - 1000, balance(), 0.01)
        // The second page receives its session cookie in its arguments under the key "cookie".
        screen.type(second, R.id.captcha_input, captchaOf(second.requireArguments().getString("cookie")!!))
        shows(second, "fourg_second")
        screen.click(second.requireView().findViewById(R.id.sendData))

        screen.dialogShowing(screen.string(R.string.recharge_with_sucess))
        assertTrue(site.isVoucherUsed("4400112233445566"))
    }

    @Test
    fun adslHistoryListsEachRechargeWithItsOutcome() {
        // Three records are added directly: a success a minute old, a refusal stamped now, and one
        // created without an outcome.
        val vendor = backend.state.vendor("grossiste")!!.id
        val code = backend.state.codes.first { it.productId == 13 }
        backend.state.adsl += Adsl(backend.state.newId(), vendor, "021234567", System.currentTimeMillis() - 60_000, 0,
            "Recharge effectuée avec succès", code.id)
        backend.state.adsl += Adsl(backend.state.newId(), vendor, "031234567", System.currentTimeMillis(), 2,
            "Le code de recharge est incorrect", code.id)
        backend.state.adsl += Adsl(backend.state.newId(), vendor, "041234567", System.currentTimeMillis())

        screen.clickId(R.id.historyMainFragment)
        screen.clickId(R.id.adslHistoryFragment)
        val history = screen.waitFor<AdslHistoryFragment>()
        val list = history.requireView().findViewById<RecyclerView>(R.id.history_adsl_rec)
        val rows = screen.rows(list, 3).map { texts(it) }
        waitUntil { list.childCount >= 3 }
        TestSupport.screenshot(screen.root, "adsl_history")
        // Rows come newest first. The unfinished record shows the not-completed text, and the
        // refused one shows its message, card name and serial. The successful one shows its
        // message and card name but not the serial.
        assertTrue(rows[0].containsAll(listOf("041234567", screen.string(R.string.transaction_not_completed))))
        assertTrue(rows[1].containsAll(listOf("031234567", "Le code de recharge est incorrect", "Idoom 1000", code.serial)))
        assertTrue(rows[2].containsAll(listOf("021234567", "Recharge effectuée avec succès", "Idoom 1000")))
        assertFalse(rows[2].contains(code.serial))
    }
}
