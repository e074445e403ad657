package com.raldario.AirGo.vendors

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.raldario.AirGo.R
import com.raldario.AirGo.TestSupport
import com.raldario.AirGo.TestSupport.backend
import com.raldario.AirGo.TestSupport.texts
import com.raldario.AirGo.TestSupport.waitUntil
import com.raldario.AirGo.ui.main.MainActivity
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** Waits for [done] while the main looper's clock moves on, so frames, layouts and delayed posts run. */
fun waitFor(done: () -> Boolean) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

/** The rows of [list], each bound from its adapter as the list would show it. */
fun rows(list: RecyclerView): List<View> {
    @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return (0 until adapter.itemCount).map { i ->
        adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
    }
}

/** Taps the main menu entry shown as [entry] (in the app's language, which the activity applies). */
fun tapMenu(activity: MainActivity, entry: Int) {
    val label = activity.getString(entry)
    waitFor { activity.findViewById<RecyclerView>(R.id.mainRec)?.let { list -> rows(list).any { label in texts(it) } } == true }
    rows(activity.findViewById(R.id.mainRec)).first { label in texts(it) }.performClick()
    waitFor { true }
}

/** Signs the wholesaler in, opens MainActivity and taps the main menu entry [entry]. */
fun openFromMainMenu(entry: Int): MainActivity {
    TestSupport.signIn()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { tapMenu(it, entry) }
}

/** The dialog on top, for the tests to read and dismiss. */
fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

/** True once the dialog on top shows [text]. */
fun dialogShows(text: String) = ShadowDialog.getLatestDialog()?.let { it.isShowing && text in texts(it.window!!.decorView) } == true

/** Register a new vendor (identity, location from the GPS, store photo). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [VendorCreateJobsTest.AlgiersGeocoder::class], qualifiers = "w360dp-h740dp")
class VendorCreateJobsTest {

    /** The device's geocoder: every fix lies in Bab El Oued, Alger. */
    @Implements(Geocoder::class)
    class AlgiersGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.FRANCE).apply { adminArea = "Alger"; locality = "Bab El Oued"; featureName = "5 rue Ahmed Bouzrina" })
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend.reset()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @After
    fun tearDown() = backend.reset()

    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** Types [text] into the field that the screen labels [label], as a user picks it by its label. */
    private fun typeUnder(activity: Activity, label: Int, text: String) {
        fun fields(v: View): List<TextInputLayout> = if (v is TextInputLayout) listOf(v)
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { fields(g.getChildAt(it)) } } ?: emptyList()
        fields(activity.window.decorView).single { it.hint?.toString() == activity.getString(label) }.editText!!.setText(text)
    }

    /** Fills the identity page and taps next. */
    private fun identity(activity: Activity, phone: String, username: String) {
        typeUnder(activity, R.string.first_name, "Samir")
        typeUnder(activity, R.string.last_name, "Haddad")
        type(activity, R.id.phone_input, phone)
        type(activity, R.id.username_input, username)
        type(activity, R.id.password_input, "samir123")
        activity.findViewById<AutoCompleteTextView>(R.id.client_category_input).setText(activity.getString(R.string.point_of_sale), false)
        waitFor { true }
        TestSupport.screenshot(activity.window.decorView, "vendor_identity")
        activity.findViewById<View>(R.id.next_btn).performClick()
        waitFor { true }
    }

    /** The location page after its GPS fix, which the geocoder turns into wilaya, commune and address. */
    private fun locate(activity: Activity) {
        waitFor { activity.findViewById<View>(R.id.address_name) != null }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 36.79; longitude = 3.05; time = System.currentTimeMillis() })
        waitFor { activity.findViewById<TextView>(R.id.address_name).text.isNotEmpty() }
    }

    /** The first view of [type] under [view]. */
    private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    /** Picks [commune] by hand: a tap on its field (which takes the focus, then clicks), [typed] in the picker's search, a tap on the match. */
    private fun pickCommune(activity: Activity, typed: String, commune: String) {
        activity.findViewById<View>(R.id.commune_search_spinner).apply { assertTrue(height > 0); requestFocus(); performClick() }
        val picker = latestDialog().window!!.decorView
        find(picker, EditText::class.java)!!.setText(typed)
        val list = find(picker, ListView::class.java)!!
        assertEquals(listOf(commune), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        waitFor { true }
    }

    /** Scrolls the location page to its end, as the user does to reach the photo. */
    private fun scrollDown(activity: Activity) {
        val page = generateSequence(activity.findViewById<View>(R.id.store_img).parent) { it.parent }.filterIsInstance<ScrollView>().first()
        page.scrollTo(0, page.getChildAt(0).height)
        waitFor { true }
    }

    @Test
    fun registersANewVendorWhoThenAppearsInTheClientPicker() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = openFromMainMenu(R.string.new_account)
        identity(activity, "0551234567", "samir")
        locate(activity)
        assertEquals("16 - Alger", activity.findViewById<TextView>(R.id.wilaya_search_spinner).text.toString())
        assertEquals("Bab El Oued", activity.findViewById<TextView>(R.id.commune_search_spinner).text.toString())
        assertEquals("5 rue Ahmed Bouzrina", activity.findViewById<TextView>(R.id.address_name).text.toString())
        // The shop stands in Hydra, not where the fix put it: the vendor picks the commune by hand
        pickCommune(activity, "hyd", "Hydra")
        assertEquals("Hydra", activity.findViewById<TextView>(R.id.commune_search_spinner).text.toString())
        scrollDown(activity)
        TestSupport.screenshot(activity.window.decorView, "vendor_location_before_photo")

        // The store photo from the camera
        activity.findViewById<View>(R.id.takePhoto).performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val photo = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        waitFor { activity.findViewById<View>(R.id.store_img).isShown }
        scrollDown(activity)
        TestSupport.screenshot(activity.window.decorView, "vendor_location_after_photo")
        assertEquals(activity.getString(R.string.submit), activity.findViewById<TextView>(R.id.next_btn).text.toString())
        activity.findViewById<View>(R.id.next_btn).performClick()

        waitFor { backend.vendorOf("samir") != null }
        val child = backend.vendorOf("samir")!!
        assertEquals("Samir Haddad", child.name) // first name (typed under "Prénom"), then last name (under "Nom")
        assertEquals("0551234567", child.phone)
        assertEquals(backend.vendorOf("grossiste")!!.id, child.parentId)
        assertEquals("5 rue Ahmed Bouzrina, Hydra", child.address)
        val png = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        assertTrue(png.contentEquals(java.util.Base64.getMimeDecoder().decode(child.storeImage)))
        waitFor { dialogShows(app.getString(R.string.operation_done)) }
        latestDialog().findViewById<View>(R.id.btDialogYes).performClick()

        // Back on the main menu, the transfer's client picker lists the new child
        tapMenu(activity, R.string.money_transfer)
        waitFor { activity.findViewById<View>(R.id.client_input) != null }
        activity.findViewById<View>(R.id.client_input).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.clientsRec) != null }
        val clients = latestDialog().findViewById<RecyclerView>(R.id.clientsRec)
        waitFor { rows(clients).any { "Samir Haddad" in texts(it) } }
    }

    @Test
    fun aWrongPhoneNumberShowsItsErrorBeforeTheSecondPage() {
        val activity = openFromMainMenu(R.string.new_account)
        identity(activity, "0123", "samir")
        val error = activity.findViewById<TextView>(R.id.phone_error_txt_view)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(activity.getString(R.string.number_note_valid), error.text.toString())
        assertNull(activity.findViewById<View>(R.id.address_name))
        assertEquals(activity.getString(R.string.next), activity.findViewById<TextView>(R.id.next_btn).text.toString())
    }

    /** The actions of the activities started for a result since the last look. */
    private fun started(activity: Activity) =
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.intent.action }.toList()

    @Test
    fun theCameraAndTheGalleryOpenOnceTheirPermissionIsGranted() {
        val activity = openFromMainMenu(R.string.new_account)
        identity(activity, "0551234567", "samir")
        locate(activity)
        for ((button, permission, action) in listOf(
            Triple(R.id.takePhoto, Manifest.permission.CAMERA, MediaStore.ACTION_IMAGE_CAPTURE),
            Triple(R.id.uploadImage, Manifest.permission.READ_EXTERNAL_STORAGE, Intent.ACTION_PICK))) {
            activity.findViewById<View>(button).performClick()
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(permission, request.requestedPermissions.single())
            assertFalse(action in started(activity))
            shadowOf(app).grantPermissions(permission)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            waitFor { true }
            assertTrue(action in started(activity))
        }
    }

    @Test
    fun aTakenUsernameShowsTheServersMessageAndStaysOnThePage() {
        val activity = openFromMainMenu(R.string.new_account)
        identity(activity, "0551234567", "vendeur1")
        locate(activity)
        activity.findViewById<View>(R.id.next_btn).performClick()
        waitFor { dialogShows("Nom d'utilisateur déjà utilisé") }
        assertEquals(3, backend.state.children(backend.vendorOf("grossiste")!!).size)
        assertTrue(activity.findViewById<View>(R.id.address_name).isShown)
    }
}
