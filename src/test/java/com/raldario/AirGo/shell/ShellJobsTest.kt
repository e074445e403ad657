/*
 * Tests the app around the sales screens: the PIN lock and the forced first-run PIN change, the
 * main screen's refresh, menu and balance sheet, and the drawer's actions. It also covers back
 * handling, publicity and push notifications. Each test resets the shared backend, signs in, and
 * builds `MainActivity` or another activity with Robolectric. It then reads results from the
 * backend, shared preferences, Room and `ProductManager` through Kodein, the intents the shadow
 * application recorded, and the latest shown dialog. An activity that restarts itself is rebuilt
 * from the intent it started.
 */
package com.raldario.AirGo.shell

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.raldario.AirGo.R
import com.raldario.AirGo.TestSupport
import com.raldario.AirGo.TestSupport.backend
import com.raldario.AirGo.TestSupport.texts
import com.raldario.AirGo.TestSupport.waitUntil
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.service.NotificationService
import com.raldario.AirGo.session.ProductManager
import com.raldario.AirGo.ui.changePinCode.ChangePinActivity
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.pin.PinActivity
import com.raldario.AirGo.util.passCode.PassCodeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.DialogFragment
import org.junit.runner.RunWith
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.Order
import stubs.backend.TopUp
import java.util.concurrent.TimeUnit

/**
 * Every test runs with native graphics on a fixed 360 by 740 dp screen, so layouts and screenshots
 * are measured at one size.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ShellJobsTest {
    /**
     * These are getters, so each access reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This one preferences file holds the PIN under the user's name, the first-run flag, the
     * language, the theme and the push-subscription flag, as the tests below read them.
     */
    private val prefs get() = app.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)
    private val kodein get() = (app as KodeinAware).kodein.direct

    /**
     * The backend is reset before each test, so passwords, sales and publicity counts start from
     * the same state.
     */
    @Before
    fun resetBackend() = backend.reset()

    /** Signs [user] in and opens the main screen, waiting for the header amounts. */
    private fun main(user: String = "grossiste", pass: String = "grossiste123", intent: Intent? = null): MainActivity {
        TestSupport.signIn(user, pass)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The header amount ending in "DA" marks the first refresh as done.
        waitUntil { amount(activity).endsWith("DA") }
        return activity
    }

    private fun amount(a: Activity) = a.findViewById<TextView>(R.id.total_amount_txt_view).text.toString()
    /**
     * This runs a drawer item's action through its id without opening the drawer.
     */
    private fun drawer(a: Activity, id: Int) = a.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(id, 0)
    private fun nav(a: Activity) = a.findNavController(R.id.main_nav_host_fragment)
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    /**
     * This pops the next started intent, so a second call returns a later launch, or null.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /** Each row of [rec] as the adapter binds it: the texts and the row view. */
    private fun rows(rec: RecyclerView): List<Pair<List<String>, View>> {
        // Each position is bound into a fresh holder outside the layout, so rows off screen are
        // read as well.
        @Suppress("UNCHECKED_CAST") val adapter = rec.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(rec, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            texts(holder.itemView) to holder.itemView
        }
    }

    private fun typePin(view: PassCodeView, pin: String) {
        // Each digit is mapped to the pad's `number<d>` key by resource name, and `numberOK` then
        // submits the code.
        pin.forEach { d -> view.findViewById<View>(view.resources.getIdentifier("number$d", "id", view.context.packageName)).performClick() }
        view.findViewById<View>(R.id.numberOK).performClick()
    }

    @Test
    fun pinUnlocksOnlyWithTheRightCode() {
        TestSupport.signIn()
        // The PIN is stored under the user name as its key; `commit` writes it before the activity
        // reads it.
        prefs.edit().putString("grossiste", "1234").commit()
        val pin = Robolectric.buildActivity(PinActivity::class.java).setup().get()
        // Typing starts only once the view model holds the stored PIN.
        waitUntil { pin.viewModel.viewState.value?.pinCode == "1234" }
        val pad = pin.findViewById<PassCodeView>(R.id.pass_code_view)
        TestSupport.screenshot(pin.window.decorView, "pin")
        typePin(pad, "9999")
        // A wrong code shows the error inside the pad and launches nothing.
        assertTrue(texts(pad).contains("Code PIN incorrect"))
        assertNull(started())
        typePin(pad, "1234")
        val next = started()!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The extra is read with true as the default, so false proves it was set to false.
        assertFalse(next.getBooleanExtra("IsFromLogin", true))
        assertTrue(pin.isFinishing)
    }

    @Test
    fun firstRunForcesThePinChange() {
        TestSupport.signIn()
        // Removing the first-run flag makes this launch count as the first one after login.
        prefs.edit().remove("first_rungrossiste").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("IsFromLogin", true)).setup().get()
        val forResult = shadowOf(main).nextStartedActivityForResult
        assertEquals(ChangePinActivity::class.java.name, forResult.intent.component!!.className)
        assertTrue(forResult.intent.getBooleanExtra("forceChangePin", false))
        val change = Robolectric.buildActivity(ChangePinActivity::class.java, forResult.intent).setup().get()
        // Back is refused while the change is forced, so the activity stays open.
        change.onBackPressed()
        assertFalse(change.isFinishing)
        val pad = change.findViewById<PassCodeView>(R.id.pass_code_view)
        typePin(pad, "1111"); typePin(pad, "2222") // the confirmation differs: refused
        assertFalse(change.isFinishing)
        // A matching code and confirmation finish the activity and store the new PIN.
        typePin(pad, "4321"); typePin(pad, "4321")
        assertTrue(change.isFinishing)
        assertEquals("4321", prefs.getString("grossiste", null))
        // The change activity's result is delivered by hand to the waiting `MainActivity`. That
        // delivery clears the first-run flag.
        shadowOf(main).receiveResult(forResult.intent, shadowOf(change).resultCode, shadowOf(change).resultIntent)
        assertFalse(prefs.getBoolean("first_rungrossiste", true))
        waitUntil { amount(main) == "450 000.00 DA" } // the deferred refresh ran
    }

    @Test
    fun refreshLoadsProductsAndBalance() {
        val main = main()
        assertEquals("450 000.00 DA", amount(main))
        waitUntil { (main.findViewById<RecyclerView>(R.id.mainRec).adapter?.itemCount ?: 0) > 0 }
        TestSupport.screenshot(main.window.decorView, "main")
        // Worked: adding 1000 to the backend balance turns 450 000.00 into 451 000.00 after the
        // refresh.
        backend.vendorOf("grossiste")!!.normal += 1000.0
        // The click waits until no view-model job is running, so the refresh starts from idle.
        waitUntil { !main.viewModel.areAnyJobsActive() }
        main.findViewById<View>(R.id.refresh_img_btn).performClick()
        waitUntil { amount(main) == "451 000.00 DA" }
        val dao = kodein.instance<AppDatabase>().productDao
        // Both the Room count and `ProductManager`'s list must match the number of backend
        // products.
        waitUntil { runBlocking { dao.getAllProducts("grossiste") }.size == backend.state.products.size }
        assertEquals(backend.state.products.size, kodein.instance<ProductManager>().productList.value?.size)
        // The push topic subscription went through the Firebase stand-in
        assertTrue(FirebaseMessaging.getInstance().topics.contains("vendor"))
        assertTrue(prefs.getBoolean("is_subscribed_to_firebase_1", false))
    }

    @Test
    fun menuShowsTheUsersEntriesAndEachOpensItsArea() {
        val main = main()
        val rec = main.findViewById<RecyclerView>(R.id.mainRec)
        // The default user sees all eight entries.
        waitUntil { rec.adapter!!.itemCount == 8 }
        val areas = mapOf("Flexy et cartes" to R.id.TopUpVoucherFragment, "Jeux et cartes" to R.id.gameAndCardMainFragment,
            main.getString(R.string.money_transfer) to R.id.moneyTransferFragment, main.getString(R.string.new_account) to R.id.createVendorMainFragment,
            main.getString(R.string.payment) to R.id.paymentMainFragment, main.getString(R.string.bill_payment) to R.id.billPaymentMainFragment,
            main.getString(R.string.visits) to R.id.marchandizeMainFragment, main.getString(R.string.marchand_inactif) to R.id.inactiveMerchantsFragment)
        // Titles must come in the map's insertion order, with exactly one text per row.
        assertEquals(areas.keys.toList(), rows(rec).map { it.first.single() })
        for (i in 0 until 8) {
            val (shown, row) = rows(rec)[i]
            val title = shown.single()
            row.performClick()
            // The test waits to leave the main fragment, then checks the destination against the
            // title, which doubles as the assertion message.
            waitUntil { nav(main).currentDestination?.id != R.id.MainFragment }
            assertEquals(title, areas.getValue(title), nav(main).currentDestination?.id)
            // Each pass returns to the main fragment so the next row is clicked from the menu.
            main.returnToMainFragment()
            waitUntil { nav(main).currentDestination?.id == R.id.MainFragment }
        }

        // A vendor without roles keeps only the entries no role governs
        val vendor = main("vendeur1", "vendeur123")
        val rec2 = vendor.findViewById<RecyclerView>(R.id.mainRec)
        waitUntil { rec2.adapter!!.itemCount > 0 }
        assertEquals(listOf("Flexy et cartes", "Jeux et cartes", main.getString(R.string.bill_payment), main.getString(R.string.visits)),
            rows(rec2).map { it.first.single() })
    }

    @Test
    fun balanceDetailListsTheAccountsPerProduct() {
        val main = main()
        main.findViewById<View>(R.id.total_amount_txt_view).performClick()
        // The balance sheet is a `DialogFragment` added last to the activity's manager; the wait
        // is for its view.
        waitUntil { (main.supportFragmentManager.fragments.lastOrNull() as? DialogFragment)?.view != null }
        val rec = main.supportFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.sold_recycler_view)
        waitUntil { rec.adapter!!.itemCount == 3 }
        val all = rows(rec).flatMap { it.first }
        // Worked: the first row gives its product name, then its amount, and only these two texts
        // are compared.
        assertEquals(listOf("Flexy Master", "200 000.00 Da"), all.take(2))
        val sheet = main.supportFragmentManager.fragments.last() as DialogFragment
        TestSupport.screenshot(sheet.dialog!!.window!!.decorView, "balance_sheet")
        sheet.requireView().findViewById<View>(R.id.close).performClick()
        // The main looper idles 100 ms per round until the sheet is removed, so delayed dismissal
        // work gets to run.
        waitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); !sheet.isAdded }
    }

    @Test
    fun dailyTotalsShowTodaysSales() {
        val main = main()
        val flexy = backend.state.product(1)!!
        // A top-up of 700 and an order of two stocked codes are stamped with the current time, so
        // both count in today's totals.
        backend.state.topUps += TopUp(1, "OP1", 1, "0770123456", flexy, 1, 700.0, 0.0, "Validé", "OK", System.currentTimeMillis())
        val cards = backend.state.product(10)!!
        backend.state.orders += Order(2, "OP2", 1, cards, backend.state.stock(cards).take(2), System.currentTimeMillis())
        drawer(main, R.id.daily_totals_img_btn)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val rec = dialog().findViewById<RecyclerView>(R.id.history_recycler_view)
        // Each row lists its amount first, then the product.
        assertEquals(listOf(listOf("700 DZD", "Flexy Master"), listOf("1000", "Carte Djezzy 500")), rows(rec).map { it.first })
        TestSupport.screenshot(dialog().window!!.decorView, "daily_totals")
    }

    @Test
    fun dailyTotalsOfADayWithoutSalesOpen() {
        val main = main()
        drawer(main, R.id.daily_totals_img_btn)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        TestSupport.screenshot(dialog().window!!.decorView, "daily_totals_empty")
        // With no sales, the dialog holds only the message and its OK button.
        assertEquals(listOf(main.getString(R.string.no_sales_today), main.getString(R.string.text_ok)), texts(dialog().window!!.decorView))
    }

    @Test
    fun notificationsListTheServersMessages() {
        val main = main()
        main.findViewById<View>(R.id.notifications).performClick()
        waitUntil { (main.supportFragmentManager.fragments.lastOrNull() as? DialogFragment)?.view != null }
        val rec = main.supportFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.notificationsRec)
        waitUntil { rec.adapter!!.itemCount == 2 }
        // newest first, each title above its message
        assertEquals(listOf(listOf("Maintenance", "Maintenance prévue dimanche à 2h"), listOf("Bienvenue", "Bienvenue sur AirGo")), rows(rec).map { it.first })
        val sheet = main.supportFragmentManager.fragments.last() as DialogFragment
        TestSupport.screenshot(sheet.dialog!!.window!!.decorView, "notifications")
        sheet.requireView().findViewById<View>(R.id.close).performClick()
        waitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); !sheet.isAdded }
    }

    @Test
    fun changePasswordRefusesAWrongOneThenChangesIt() {
        val main = main()
        drawer(main, R.id.nav_change_pwd)
        waitUntil { nav(main).currentDestination?.id == R.id.changePasswordFragment2 }
        val screen = main.findViewById<View>(R.id.submit_btn).rootView
        fun fill(old: String, new: String) {
            screen.findViewById<EditText>(R.id.current_password_input).setText(old)
            screen.findViewById<EditText>(R.id.new_password_input).setText(new)
            screen.findViewById<EditText>(R.id.confirm_password_input).setText(new)
            screen.findViewById<View>(R.id.submit_btn).performClick()
        }
        // A new password and a confirmation that differ show an error at once, without any submit.
        screen.findViewById<EditText>(R.id.new_password_input).setText("nouveau1")
        screen.findViewById<EditText>(R.id.confirm_password_input).setText("nouveau2")
        assertEquals("Les mots de passe doivent être identiques", screen.findViewById<TextInputLayout>(R.id.confirmPasswordLayout).error.toString())
        // The main looper runs once so the error is laid out before the screenshot.
        ShadowLooper.idleMainLooper()
        TestSupport.screenshot(screen, "change_password")
        // A wrong current password shows the error text and leaves the backend password unchanged.
        fill("faux", "nouveau1")
        val error = screen.findViewById<TextView>(R.id.change_pwd_error_txt_view)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("grossiste123", backend.passwordOf("grossiste"))
        fill("grossiste123", "grossiste123") // the current one again: said on the new password's field
        assertEquals("Le nouveau mot de passe doit être différent de l'actuel", screen.findViewById<TextInputLayout>(R.id.passwordLayout).error.toString())
        // The right current password and a new one change the backend password and show the done
        // dialog.
        fill("grossiste123", "nouveau1")
        waitUntil { backend.passwordOf("grossiste") == "nouveau1" && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(dialog().window!!.decorView).contains(main.getString(R.string.operation_done)))
        dialog().findViewById<View>(R.id.btDialogYes).performClick()
        waitUntil { nav(main).currentDestination?.id == R.id.MainFragment }
    }

    @Test
    fun languageSurvivesARestart() {
        val main = main()
        drawer(main, R.id.nav_lang)
        val list = (dialog() as AlertDialog).listView
        // The third row, at position 2, is picked; the assertions expect "en" and a finishing
        // activity.
        list.performItemClick(list.adapter.getView(2, null, list), 2, 2)
        assertTrue(main.isFinishing)
        // The restart is rebuilt from the intent the finishing activity started.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, started()).setup().get()
        assertEquals("en", prefs.getString("language", null))
        val rec = restarted.findViewById<RecyclerView>(R.id.mainRec)
        waitUntil { rec.adapter!!.itemCount > 0 }
        // The first menu title now reads in English.
        assertEquals("Top-up and vouchers", rows(rec).first().first.single())
    }

    /** Picks [theme] from the drawer's sheet on [a]; the app comes back as the activity that it starts. */
    private fun pickTheme(a: MainActivity, theme: Int): MainActivity {
        drawer(a, R.id.nav_theme)
        ShadowLooper.idleMainLooper()
        // After the looper runs, the theme sheet is the activity manager's last fragment.
        val sheet = a.supportFragmentManager.fragments.last() as DialogFragment
        TestSupport.screenshot(sheet.dialog!!.window!!.decorView, "theme_picker")
        sheet.requireView().findViewById<View>(theme).performClick()
        // The 400 ms idle lets the delayed restart run, after which the activity is finishing.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertTrue(a.isFinishing)
        // `MainActivity` is rebuilt from the intent it started, so the chosen theme applies.
        return Robolectric.buildActivity(MainActivity::class.java, started()).setup().get()
    }

    /**
     * This resolves `colorPrimary` in the activity's theme; `data` holds the colour as an int.
     */
    private fun primaryColor(a: Activity) = android.util.TypedValue().also { a.theme.resolveAttribute(R.attr.colorPrimary, it, true) }.data

    @Test
    fun themePickedOnAnyScreenBringsTheAppBackInIt() {
        TestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("IsFromLogin", true)).setup().get()
        // Two carousel pages mark the first-login main screen as loaded.
        waitUntil { main.findViewById<ViewPager>(R.id.carouselPubViewPager).adapter?.count == 2 }
        // turned with the sheet open: the sheet comes back and still picks
        drawer(main, R.id.nav_theme)
        ShadowLooper.idleMainLooper()
        val turned = TestSupport.rotate(main)
        val sheet = { turned.supportFragmentManager.fragments.last() as? DialogFragment }
        // The sheet is sought afresh on the rotated activity until its view exists.
        waitUntil { sheet()?.view != null }
        sheet()!!.requireView().findViewById<View>(R.id.green_theme).performClick()
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        assertTrue(turned.isFinishing)
        val green = Robolectric.buildActivity(MainActivity::class.java, started()).setup().get()
        // The green option is stored as theme 3, and its primary colour matches `theme3_primary`.
        assertEquals(3, prefs.getInt("USING_THEME", 0))
        assertEquals(app.getColor(R.color.theme3_primary), primaryColor(green))
        // another area, the complaint page with its banner
        drawer(green, R.id.nav_claim)
        waitUntil { nav(green).currentDestination?.id == R.id.complainFragment }
        // The same pick from the complaint page brings the app back in the ciel theme.
        val ciel = pickTheme(green, R.id.ciel_theme)
        assertEquals(app.getColor(R.color.theme6_primary), primaryColor(ciel))
    }

    @Test
    fun supportGuideAndSocialLinksStartTheirIntents() {
        val main = main()
        drawer(main, R.id.nav_support)
        ShadowLooper.idleMainLooper()
        TestSupport.screenshot(dialog().window!!.decorView, "support_dialog")
        val num1 = dialog().findViewById<TextView>(R.id.num1_text_view)
        num1.performClick()
        // The dial intent carries the `tel:` scheme with the number the view shows.
        started()!!.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:0500000001", it.dataString) }
        assertEquals("0500000001", num1.text.toString()) // the number shown is the one dialled
        dialog().findViewById<View>(R.id.ok_btn).performClick()

        drawer(main, R.id.nav_guide)
        // The guide opens as a PDF through the app's file provider, and the file must exist in
        // `filesDir`.
        val guide = started()!!
        assertEquals("application/pdf", guide.type)
        assertEquals(app.packageName + ".provider", guide.data!!.authority)
        assertTrue(app.filesDir.resolve("Topili_v2.pdf").length() > 0)

        main.findViewById<View>(R.id.drawer_layout_img_btn).performClick()
        // The 500 ms idle lets the drawer open before the screenshot and the link clicks.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        TestSupport.screenshot(main.window.decorView, "drawer")
        main.findViewById<View>(R.id.facebook).performClick()
        assertTrue(started()!!.dataString!!.startsWith("https://www.facebook.com/"))
        main.findViewById<View>(R.id.instagram).performClick()
        assertEquals("www.instagram.com", started()!!.data!!.host)
    }

    @Test
    fun backOnTheMainScreenAsksBeforeClosing() {
        val main = main()
        main.findViewById<View>(R.id.drawer_layout_img_btn).performClick()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        main.onBackPressed() // first closes the drawer
        ShadowLooper.idleMainLooper()
        assertFalse(drawer.isDrawerOpen(androidx.core.view.GravityCompat.END))
        main.onBackPressed()
        // The second back asks before closing.
        assertTrue(texts(dialog().window!!.decorView).contains(main.getString(R.string.are_you_sure_to_cancel_the_app)))
        // The wait lasts until the dialog is laid out, so the screenshot has a size.
        waitUntil { dialog().window!!.decorView.width > 0 }
        TestSupport.screenshot(dialog().window!!.decorView, "exit_question")
        dialog().findViewById<View>(R.id.btDialogNo).performClick()
        // No keeps the app open.
        assertFalse(main.isFinishing)
    }

    @Test
    fun publicityIsSyncedShownAndCounted() {
        TestSupport.signIn()
        val fromLogin = Intent().putExtra("IsFromLogin", true)
        val dao = kodein.instance<AppDatabase>().publicityDao()
        val main = Robolectric.buildActivity(MainActivity::class.java, fromLogin).setup().get()
        // The wait lasts until Room holds a banner publicity valid at the current time.
        waitUntil { runBlocking(Dispatchers.IO) { dao.findVoucherPubs("Banner", System.currentTimeMillis()) }.isNotEmpty() }
        // on a first login the main screen's carousel pages its publicity and the full-screen one opens over it
        val pager = main.findViewById<ViewPager>(R.id.carouselPubViewPager)
        waitUntil { pager.adapter?.count == 2 }
        val mainFragment = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        waitUntil { mainFragment.childFragmentManager.findFragmentByTag("pubFullScreen") != null }
        // the carousel keeps turning, each page for its ttl (the full-screen one closes after its own)
        val shown = mutableListOf(pager.currentItem)
        // The main looper idles 500 ms per round and records the page after each round. The wait
        // ends once two pages were seen and the last one is page 0 again. Worked: the sequence 0,
        // 0, 1, 1, 0 stops at the fifth entry.
        waitUntil { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); shown.add(pager.currentItem); shown.distinct().size == 2 && shown.last() == 0 }
        // By then the full-screen publicity has closed.
        assertNull(mainFragment.childFragmentManager.findFragmentByTag("pubFullScreen"))

        drawer(main, R.id.nav_claim)
        waitUntil { nav(main).currentDestination?.id == R.id.complainFragment }
        // Picasso hands its result over after a short delay on its own looper: let the clock run.
        waitUntil { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); runBlocking(Dispatchers.IO) { dao.findDataForExport() }.any { it.idPub == 1L } }
        val image = main.findViewById<android.widget.ImageView>(R.id.publicityImage)
        // The banner image is loaded, and a click on it launches its link.
        assertTrue(image.drawable != null)
        image.performClick()
        assertEquals("https://example.org/promo", started()!!.dataString)

        // back on the main screen: the carousel, and no second full-screen publicity
        main.returnToMainFragment()
        waitUntil { main.findViewById<ViewPager>(R.id.carouselPubViewPager)?.adapter?.count == 2 }
        assertNull(mainFragment.childFragmentManager.findFragmentByTag("pubFullScreen"))

        // Building another `MainActivity` brings the stored click and views to the backend, after
        // which Room has nothing left to export.
        Robolectric.buildActivity(MainActivity::class.java, fromLogin).setup()
        waitUntil { backend.state.pubs[0].clicks == 1 && backend.state.pubs[0].views >= 1 }
        waitUntil { runBlocking(Dispatchers.IO) { dao.findDataForExport() }.isEmpty() }

        // a first login on a new phone while no full-screen publicity runs: the carousel shows as well
        backend.state.pubs.removeIf { it.type == "Full_Screen" }
        TestSupport.signIn()
        val next = Robolectric.buildActivity(MainActivity::class.java, fromLogin).setup().get()
        waitUntil { next.findViewById<ViewPager>(R.id.carouselPubViewPager).adapter?.count == 2 }
    }

    @Test
    fun fullScreenPublicityComesBackWhenTurnedAndClosesWhileTheLinkShows() {
        TestSupport.signIn()
        var main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("IsFromLogin", true)).setup().get()
        // The full-screen fragment is looked up through the nav host's primary fragment on every
        // call, since a rotation replaces all of them.
        fun sheet() = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager
            .primaryNavigationFragment!!.childFragmentManager.findFragmentByTag("pubFullScreen")
        fun image() = sheet()?.view?.findViewById<android.widget.ImageView>(R.id.publicityImage)
        waitUntil { image() != null }
        // turned while it shows: the same publicity comes back
        main = TestSupport.rotate(main)
        // The looper idles 50 ms per round so the image load can hand over its drawable.
        waitUntil { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); image()?.drawable != null }
        // its link opens another app, and its time runs out while that one shows
        image()!!.performClick()
        assertEquals("https://example.org/full", started()!!.dataString)
        val controller = TestSupport.controllerOf(main)
        // The activity pauses and stops, then 4 seconds pass while it is in the background. After
        // resuming, the publicity is expected to be gone.
        controller.pause().stop()
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        controller.start().resume()
        waitUntil { sheet() == null }
    }

    @Test
    fun pushMessageShowsASystemNotification() {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Promo").putExtra("message", "Flexy +10%")
        // The message intent is delivered through `onStartCommand`, with flags 0 and start id 1.
        Robolectric.buildService(NotificationService::class.java, intent).create().startCommand(0, 1)
        // Exactly one notification must show, with the intent's title and message.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Promo", shadowOf(shown).contentTitle)
        assertEquals("Flexy +10%", shadowOf(shown).contentText)
    }
}
