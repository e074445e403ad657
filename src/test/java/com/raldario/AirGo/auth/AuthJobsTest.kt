/*
 * End-to-end tests of the sign-in flows: the splash's server choice, login, account activation,
 * password reset by SMS code, signup, logout and session expiry, each driven through the real
 * activities against the local backend. setUp resets the backend, empties the app database and
 * rebuilds Retrofit for the backend's URL, so each test starts from a fresh database and backend.
 * Tests act on views by id and then poll with waitUntil, which idles the main looper between
 * checks, because the app's network work finishes on other threads. Outcomes are read from the
 * next started activity, toasts, dialogs' texts and the backend's recorded state.
 */
package com.raldario.AirGo.auth

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.navigation.NavigationView
import com.raldario.AirGo.R
import com.raldario.AirGo.TestSupport
import com.raldario.AirGo.TestSupport.waitUntil
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.repository.auth.abstraction.AuthRepository
import com.raldario.AirGo.ui.SplashActivity
import com.raldario.AirGo.ui.auth.AuthActivity
import com.raldario.AirGo.ui.auth.ForgotPasswordFragment
import com.raldario.AirGo.ui.auth.OTPFragment
import com.raldario.AirGo.ui.auth.SignupFragment
import com.raldario.AirGo.ui.auth.state.AuthStateEvent
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.ui.pin.PinActivity
import com.raldario.AirGo.util.Constants
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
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
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Native graphics and a fixed 360 by 740 dp screen let screenshot() draw these screens at a
 * phone's size.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class AuthJobsTest {
    private val backend = TestSupport.backend
    /**
     * A getter, not a stored value: it reads the running test's application each time it is used.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        // Order matters. The backend is reset first. The database is cleared on a worker thread,
        // because Room refuses such calls on the main thread, and the test runs on that thread
        // here. Retrofit is rebuilt only after pointAppAtBackend has set Constants.BASE_URL, since
        // the rebuild takes that URL.
        backend.reset()
        // the app's database is a JVM-wide singleton: no session stored by an earlier test
        thread { AppDatabase(RuntimeEnvironment.getApplication()).clearAllTables() }.join()
        TestSupport.pointAppAtBackend()
        RetrofitBuilder.setNewRetrofitBuilder(Constants.BASE_URL)
    }

    /**
     * Waits until this activity has started another and returns that one's class, for example
     * MainActivity after a good login. peekNextStartedActivity leaves the intent in place, so a
     * later call sees the same one. The intent must name its component, or the !! throws.
     */
    private fun <T : Activity> T.next(): Class<*>? {
        var started: Class<*>? = null
        waitUntil { shadowOf(this).peekNextStartedActivity()?.let { started = Class.forName(it.component!!.className) } != null }
        return started
    }

    /**
     * Binds port 0 so the system picks a free port, then closes the socket. Nothing listens there
     * afterwards, so the app's connection to it fails.
     */
    private fun freePort() = ServerSocket(0).use { it.localPort }.toString()

    /**
     * setup() takes the activity through create, start and resume, so the login form is showing
     * when this returns.
     */
    private fun loginScreen() = Robolectric.buildActivity(AuthActivity::class.java).setup().get()

    /**
     * The fragment the auth nav host shows now: the navigation library marks its current
     * destination as the primary navigation fragment of the host's child manager. A null at either
     * step throws.
     */
    private fun FragmentActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Both fields are filled before the click, as the sign-in button stays off while either is
     * empty.
     */
    private fun AuthActivity.logIn(user: String, pass: String) {
        type(R.id.username_edit_txt, user)
        type(R.id.password_edit_txt, pass)
        click(R.id.sign_in_button)
    }

    @Test
    fun splashOpensPinScreenForStoredSession() {
        // a session stored by an earlier login (user row, username and its PIN), as after a restart
        val kodein = (RuntimeEnvironment.getApplication() as KodeinAware).kodein.direct
        runBlocking { kodein.instance<AuthRepository>().attemptLogin(AuthStateEvent.LoginAttemptEvent("grossiste", "grossiste123"), "grossiste", "grossiste123").toList() }
        // The PIN is kept in the preferences with the username itself as its key.
        prefs.edit().putString("grossiste", "1234").commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(PinActivity::class.java, splash.next())
    }

    @Test
    fun splashTriesSecondServerThenLoginScreen() {
        // Only port1 is set, to a closed port. The BASE_URL assertion then shows the splash moved
        // on from it to a server that answered.
        prefs.edit().putString("port1", freePort()).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(AuthActivity::class.java, splash.next())
        assertEquals("http://127.0.0.1:${TestSupport.backendPort}", Constants.BASE_URL)
    }

    @Test
    fun splashWithoutServerToastsThenLoginScreen() {
        // Both ports are closed, so no server answers: the splash shows a toast and still opens
        // the login screen.
        prefs.edit().putString("port1", freePort()).putString("port2", freePort()).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(AuthActivity::class.java, splash.next())
        assertEquals("Aucun serveur n'est joignable", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun serverDialogProbesAndSavesServers() {
        val activity = loginScreen()
        TestSupport.screenshot(activity.window.decorView, "login")
        activity.click(R.id.info_server_icon)
        val dialog = ShadowDialog.getLatestDialog()
        // Waits until the dialog has been laid out, since a screenshot of an unmeasured view gets
        // only a 1x1 bitmap.
        waitUntil { dialog.window!!.decorView.width > 0 }
        TestSupport.screenshot(dialog.window!!.decorView, "server_settings")
        val deadPort = freePort()
        // Only port 1 is changed, to a closed port; Yes probes the servers before the dialog
        // closes.
        dialog.findViewById<EditText>(R.id.port_1_edit_txt).setText(deadPort)
        dialog.findViewById<View>(R.id.btDialogYes).performClick()
        // The wait here is 15 s, not the default 10 s; the dialog closing marks the end of the
        // probe.
        waitUntil(15_000) { !dialog.isShowing }
        assertEquals("Connecté au serveur 2", ShadowToast.getTextOfLatestToast())
        // The typed port is saved even though nothing answered there, while the app runs on the
        // server that did.
        assertEquals(deadPort, prefs.getString("port1", null))
        assertEquals("http://127.0.0.1:${TestSupport.backendPort}", Constants.BASE_URL)
    }

    @Test
    fun loginWrongPasswordShowsErrorThenRightOneOpensMain() {
        val activity = loginScreen()
        activity.logIn("grossiste", "faux")
        val error = activity.findViewById<TextView>(R.id.login_error_txt_view)
        // The error view turns visible only once the backend's refusal has come back, so its text
        // is read after that.
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("Authentification erroné", error.text.toString())
        // A second attempt on the same screen; the earlier error does not block it.
        activity.logIn("grossiste", "grossiste123")
        assertEquals(MainActivity::class.java, activity.next())
    }

    @Test
    fun anEmptiedUsernameOrPasswordKeepsSignInOff() {
        val activity = loginScreen()
        val signIn = activity.findViewById<View>(R.id.sign_in_button)
        activity.type(R.id.username_edit_txt, "grossiste")
        // Each field is filled and then emptied, so the check is that the button turns off again,
        // not just that it starts off.
        activity.type(R.id.username_edit_txt, "")
        activity.type(R.id.password_edit_txt, "grossiste123")
        assertFalse(signIn.isEnabled)
        activity.type(R.id.username_edit_txt, "grossiste")
        activity.type(R.id.password_edit_txt, "")
        // Changing the username while the password is empty must not turn the button back on.
        activity.type(R.id.username_edit_txt, "grossist")
        assertFalse(signIn.isEnabled)
    }

    @Test
    fun activateAccountWithItsCode() {
        val activity = loginScreen()
        // For nouveau the login shows the activation-code layout instead of opening MainActivity;
        // the final assertion checks that the vendor ends up enabled.
        activity.logIn("nouveau", "nouveau123")
        waitUntil { activity.findViewById<View>(R.id.activation_layout).visibility == View.VISIBLE }
        // A wrong code keeps this screen and shows a toast; the right code then leads to
        // MainActivity.
        activity.type(R.id.pin_code_edit_text, "000000")
        activity.click(R.id.sign_in_button)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Le code d'activation est incorrect" }
        activity.type(R.id.pin_code_edit_text, "123456")
        activity.click(R.id.sign_in_button)
        assertEquals(MainActivity::class.java, activity.next())
        assertTrue(backend.vendorOf("nouveau")!!.enabled)
    }

    @Test
    fun resendActivationCode() {
        val activity = loginScreen()
        activity.logIn("nouveau", "nouveau123")
        waitUntil { activity.findViewById<View>(R.id.activation_layout).visibility == View.VISIBLE }
        // The resend is triggered by a long click.
        activity.findViewById<View>(R.id.resend_activation_code_btn).performLongClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Le code a été renvoyé" }
        // The backend's last sent code must equal the vendor's stored activation code and differ
        // from 123456, the code the activation test accepts, so a new code was made.
        val code = backend.lastCodeFor("nouveau")!!
        assertEquals(code, backend.vendorOf("nouveau")!!.activationCode)
        assertNotEquals("123456", code)
    }

    /**
     * Goes from the login screen to the forgot-password screen and asks for an SMS to [phone];
     * callers wait for the outcome themselves.
     */
    private fun forgotPassword(activity: AuthActivity, phone: String) {
        activity.click(R.id.forgot_password_txt_view)
        waitUntil { activity.screen() is ForgotPasswordFragment }
        activity.type(R.id.phone_input, phone)
        activity.click(R.id.send_sms_button)
    }

    @Test
    fun forgotPasswordSendsCodeAndOpensOtp() {
        val activity = loginScreen()
        // An unknown number shows an error on the same screen. A known number moves on to the OTP
        // screen and makes the backend issue a 6-digit code.
        forgotPassword(activity, "0550000009")
        val error = activity.findViewById<TextView>(R.id.phone_error)
        waitUntil { error.visibility == View.VISIBLE }
        assertEquals("Ce numéro de téléphone n'existe pas", error.text.toString())
        activity.type(R.id.phone_input, "0770000001")
        activity.click(R.id.send_sms_button)
        waitUntil { activity.screen() is OTPFragment }
        assertTrue(backend.lastCodeFor("0770000001")!!.length == 6)
    }

    private fun enterOtp(activity: Activity, code: String) {
        // Presses one keypad key per digit, then OK. it - '0' turns a digit character into its
        // index: '7' - '0' = 7 picks number7. Any non-digit character would fall outside the list
        // and throw.
        val digits = listOf(R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4,
            R.id.number5, R.id.number6, R.id.number7, R.id.number8, R.id.number9)
        code.forEach { activity.click(digits[it - '0']) }
        activity.click(R.id.numberOK)
    }

    @Test
    fun otpCheckResetsPassword() {
        val activity = loginScreen()
        forgotPassword(activity, "0770000001")
        waitUntil { activity.screen() is OTPFragment }
        TestSupport.screenshot(activity.window.decorView, "otp")
        val code = backend.lastCodeFor("0770000001")!!
        // A code sure to differ from the real one: 111111, or 222222 when the real code is 111111.
        enterOtp(activity, if (code == "111111") "222222" else "111111")
        val error = activity.findViewById<TextView>(R.id.error_message)
        waitUntil { error.text.toString() == "Le code ne correspond pas" }
        // Six presses of numberB, one for each digit of the wrong code, before the real code is
        // typed.
        repeat(6) { activity.click(R.id.numberB) }
        enterOtp(activity, code)
        // The new password is the sent code itself, as the last assertion checks. The change is
        // first awaited at the backend, then the success dialog.
        waitUntil { backend.passwordOf("grossiste") != "grossiste123" }
        waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && TestSupport.texts(it.window!!.decorView).contains("Mot de passe modifié avec succès") } == true }
        assertEquals(backend.lastCodeFor("0770000001"), backend.passwordOf("grossiste"))
    }

    @Test
    fun signupRecordsRequest() {
        val activity = loginScreen()
        activity.click(R.id.signup)
        waitUntil { activity.screen() is SignupFragment }
        // The password field masks what is typed.
        assertTrue(activity.findViewById<EditText>(R.id.password_input).transformationMethod is PasswordTransformationMethod)
        activity.type(R.id.name_input, "Amine")
        activity.type(R.id.last_name_input, "Kaci")
        activity.click(R.id.signup)
        // There is no wait here: the required-field check on the parent runs on the click itself,
        // before any request.
        assertEquals("Champ obligatoire", activity.findViewById<TextView>(R.id.parent_error_txt_view).text.toString())
        activity.type(R.id.parent_input, "1")
        activity.type(R.id.phone_input, "0550123456")
        activity.type(R.id.email_input, "amine@example.com")
        activity.type(R.id.username_input, "amine")
        activity.type(R.id.password_input, "amine123")
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // the fields' labels move up above what was typed
        TestSupport.screenshot(activity.window.decorView, "signup")
        activity.click(R.id.signup)
        // single() also fails if more than one signup was sent.
        waitUntil { backend.state.signups.isNotEmpty() }
        val sent = backend.state.signups.single()
        // The recorded request is a JSON object whose fields are read by name.
        assertEquals("amine", sent.get("username").asString)
        assertEquals("0550123456", sent.get("phoneNumber").asString)
        waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && "Succès" in TestSupport.texts(it.window!!.decorView) } == true }
    }

    @Test
    fun logoutFromMenuOpensLoginScreen() {
        TestSupport.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Fires the drawer's logout entry as if it had been tapped, without opening the drawer.
        main.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.nav_logout, 0)
        // The latest dialog is the logout question; the test waits until it is laid out before the
        // screenshot.
        waitUntil { ShadowDialog.getLatestDialog().window!!.decorView.width > 0 }
        TestSupport.screenshot(ShadowDialog.getLatestDialog().window!!.decorView, "logout_question")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btDialogYes).performClick()
        assertEquals(AuthActivity::class.java, main.next())
        // Polled, so the stored username may be cleared after AuthActivity has been started.
        waitUntil { prefs.getString("username", null) == null }
    }

    @Test
    fun expiredSessionEndsWithLoginScreen() {
        TestSupport.signIn()
        // Sessions are expired at the backend after sign-in, so the token that MainActivity starts
        // with no longer holds.
        backend.expireSessions()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var dialog: Dialog? = null
        // Keeps the latest dialog only once its text contains the expiry message, and stores it
        // for the screenshot and the click.
        waitUntil { ShadowDialog.getLatestDialog()?.takeIf { "Session expirée" in TestSupport.texts(it.window!!.decorView) }?.also { dialog = it } != null }
        TestSupport.screenshot(dialog!!.window!!.decorView, "session_expired")
        dialog!!.findViewById<View>(R.id.btDialogYes).performClick()
        assertEquals(AuthActivity::class.java, main.next())
    }
}
