/*
 * Runs MainActivity against the shared fake backend, which is reset before and after each test.
 * Screens are opened the way a user would open them, and asynchronous loads are awaited with
 * waitFor. The inactive-merchant test lists three children, then changes backend data with a real
 * HTTP top-up under vendeur1's session and sets today as the start date. The complaint tests fill
 * in the drawer's claim form and check what the backend stored, or that nothing was sent when
 * validation fails.
 */
package com.raldario.AirGo.vendors

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import com.raldario.AirGo.R
import com.raldario.AirGo.TestSupport
import com.raldario.AirGo.TestSupport.backend
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.main.inactiveMerchant.NoTopupFragment
import com.raldario.AirGo.ui.main.inactiveMerchant.NoVersementFragment
import com.raldario.AirGo.util.Constants
import com.raldario.AirGo.util.topUp.formattedDateV2
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Inactive merchants (no top-up, no versement since a date) and complaints. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class InactiveAndComplaintJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The lists are compared with list equality, so this order is part of what is checked.
     */
    private val children = listOf("Kiosque Bab Ezzouar", "Taxiphone Kouba", "Librairie Hydra")

    /**
     * Resetting on both sides keeps top-ups and stored complaints from one test out of the next.
     */
    @Before
    fun setUp() = backend.reset()

    @After
    fun tearDown() = backend.reset()

    /** [user] tops up a Djezzy number from its own session, as its app would. */
    private fun topUpAs(user: String, password: String) {
        // Adds the bearer header only when a token is given and returns the response body;
        // HttpURLConnection throws on reading the input stream of an error status, so a refused
        // call fails the test.
        fun post(path: String, body: String, type: String, token: String? = null): String =
            (URL(Constants.BASE_URL + path).openConnection() as HttpURLConnection).run {
                requestMethod = "POST"; doOutput = true
                setRequestProperty("Content-Type", type)
                token?.let { setRequestProperty("authorization", "Bearer $it") }
                outputStream.use { it.write(body.toByteArray()) }
                inputStream.bufferedReader().readText()
            }
        // A form-encoded password grant; the access_token field of the JSON reply authorises the
        // top-up.
        val token = JsonParser.parseString(post("/oauth/token", "grant_type=password&username=$user&password=$password",
            "application/x-www-form-urlencoded")).asJsonObject["access_token"].asString
        // System.nanoTime in idOperation gives each call a different operation id.
        post("/oauth2_resource/topup/sendWithSoldeEnInstant",
            """{"idOperation":"op-$user-${System.nanoTime()}","phoneNumber":"0771234567","amount":"100","idProduct":"1"}""",
            "application/json", token)
    }

    /**
     * Walks from the nav host to its first child fragment, then to that fragment's children; first
     * throws if no page of the requested type exists yet.
     */
    private fun page(activity: MainActivity, type: Class<out Fragment>): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager
            .fragments.first().childFragmentManager.fragments.first { type.isInstance(it) }

    /**
     * Rows without a merchantName view are skipped rather than counted as empty names.
     */
    private fun names(list: RecyclerView) = rows(list).mapNotNull { it.findViewById<TextView>(R.id.merchantName)?.text?.toString() }

    @Test
    fun listsTheChildrenWithNoTopUpOrNoVersementSinceADate() {
        val activity = openFromMainMenu(R.string.marchand_inactif)
        val noTopup = page(activity, NoTopupFragment::class.java).requireView()
        val list = noTopup.findViewById<RecyclerView>(R.id.noTopupRec)
        waitFor { names(list) == children }
        TestSupport.screenshot(activity.window.decorView, "inactive_merchants")
        // The first row's texts in view order: a letter, the name, a number and the call label.
        assertEquals(listOf("K", "Kiosque Bab Ezzouar", "0550000002", app.getString(R.string.word_call)), TestSupport.texts(rows(list).first()))

        // vendeur1 tops up; from today on it is no longer inactive
        topUpAs("vendeur1", "vendeur123")
        // Tapping the date row opens the date picker dialog that latestDialog returns.
        noTopup.findViewById<View>(R.id.dateRel).performClick()
        val picker = latestDialog() as DatePickerDialog
        val today = Calendar.getInstance()
        // Calendar months are zero-based, as DatePickerDialog expects, so the month passes
        // straight through.
        picker.updateDate(today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val from = "${activity.getString(R.string.from)} ${formattedDateV2(today.time)}"
        // Waiting for the label first shows the pick was applied before the list is checked.
        waitFor { noTopup.findViewById<TextView>(R.id.date).text.toString() == from }
        // Only Kiosque Bab Ezzouar drops off after the top-up made under vendeur1's session.
        waitFor { names(list) == children - "Kiosque Bab Ezzouar" }

        // A row's call opens the dialer on the child's number
        rows(list).first().performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0660000003", dial.dataString)

        // The other tab: nobody has had a versement from the wholesaler
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val noVers = page(activity, NoVersementFragment::class.java).requireView().findViewById<RecyclerView>(R.id.noVersRec)
        waitFor { names(noVers) == children }
        TestSupport.screenshot(activity.window.decorView, "no_versement")
    }

    private fun openComplaint(): MainActivity {
        TestSupport.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_claim, 0)
        // The form is usable only once the category dropdown has loaded its three entries.
        waitFor { activity.findViewById<AutoCompleteTextView>(R.id.complain_category_input)?.adapter?.count == 3 }
        return activity
    }

    /** A tap on the dropdown's entry [position]: its text goes in the field and the item listener hears of it from the dropdown's list. */
    private fun pick(category: AutoCompleteTextView, position: Int) {
        // A false filter sets the text without starting dropdown filtering.
        category.setText(category.adapter.getItem(position).toString(), false)
        // The view is null and the id equals the position, matching a tap on row [position].
        category.onItemClickListener.onItemClick(ListView(category.context).apply { adapter = category.adapter }, null, position, position.toLong())
    }

    @Test
    fun sendsAComplaintFromTheDrawer() {
        val activity = openComplaint()
        val category = activity.findViewById<AutoCompleteTextView>(R.id.complain_category_input)
        pick(category, 1)
        assertEquals("Problème de solde", category.text.toString())
        activity.findViewById<EditText>(R.id.complain_description_input).setText("Solde débité deux fois")
        TestSupport.settledScreenshot(activity.window.decorView, "complaint")
        activity.findViewById<View>(R.id.submit_btn).performClick()

        waitFor { backend.state.complaints.size == 1 }
        val sent = backend.state.complaints.single()
        // Entry 1 was picked and idComplaintType is 2, so for this list the id is one above the
        // position.
        assertEquals(2, sent["idComplaintType"].asInt)
        assertEquals("Solde débité deux fois", sent["description"].asString)
        // The complaint carries the id of the grossiste vendor.
        assertEquals(backend.vendorOf("grossiste")!!.id, sent["idVendor"].asInt)
        waitFor { dialogShows(app.getString(R.string.success)) }
        // Confirming the success dialog leads back to the screen holding mainRec.
        latestDialog().findViewById<View>(R.id.btDialogYes).performClick()
        waitFor { activity.findViewById<View>(R.id.mainRec)?.isShown == true }
    }

    @Test
    fun theComplaintFormRefusesAnEmptyDescriptionAndAnUnlistedCategory() {
        val activity = openComplaint()
        val category = activity.findViewById<AutoCompleteTextView>(R.id.complain_category_input)
        val categoryError = activity.findViewById<TextView>(R.id.complain_category_error_txt_view)
        val descriptionError = activity.findViewById<TextView>(R.id.complain_description_error_txt_view)

        // The category is valid, but the description is left empty.
        pick(category, 0)
        activity.findViewById<View>(R.id.submit_btn).performClick()
        assertEquals(View.VISIBLE, descriptionError.visibility)
        assertEquals(activity.getString(R.string.required), descriptionError.text.toString())

        // The text matches no adapter entry, and no item click is simulated, so no category is
        // picked.
        category.setText("Livraison en retard", false)
        activity.findViewById<EditText>(R.id.complain_description_input).setText("Toujours rien")
        activity.findViewById<View>(R.id.submit_btn).performClick()
        assertEquals(View.VISIBLE, categoryError.visibility)
        waitFor { true }
        assertTrue(backend.state.complaints.isEmpty())
    }
}
