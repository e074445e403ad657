package com.raldario.AirGo

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.raldario.AirGo.model.UserInfo
import com.raldario.AirGo.persistence.AppDatabase
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.repository.auth.abstraction.AuthRepository
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.ui.auth.state.AuthStateEvent
import com.raldario.AirGo.util.Constants
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import stubs.launcher.Host
import kotlin.concurrent.thread

/** The host's part as the start does it (stubs/servers/launcher/Host.kt: the stand-ins, once per test JVM). */
object TestSupport {
    val backend = Host.backend
    val site = Host.site
    val backendPort: Int get() = Host.backendPort

    fun pointAppAtBackend() {
        Host.prepare(RuntimeEnvironment.getApplication())
        Constants.BASE_URL = "http://127.0.0.1:${backendPort}"
    }

    /**
     * Signs [username] in through the app's own login (AuthRepository, as LoginFragment's view model
     * calls it) and hands the user to the SessionManager, as AuthActivity does; the PIN change that a
     * first run forces is marked done, so MainActivity opens on its main screen.
     */
    fun signIn(username: String = "grossiste", password: String = "grossiste123"): UserInfo {
        pointAppAtBackend()
        RetrofitBuilder.setNewRetrofitBuilder(Constants.BASE_URL)
        val app = RuntimeEnvironment.getApplication()
        // the app's database outlives each test's Application: start from a fresh install's
        thread { AppDatabase(app).clearAllTables() }.join()
        val kodein = (app as KodeinAware).kodein.direct
        val states = runBlocking {
            kodein.instance<AuthRepository>().attemptLogin(AuthStateEvent.LoginAttemptEvent(username, password), username, password).toList()
        }
        val user = states.mapNotNull { it.data?.user }.first()
        app.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("first_run$username", false).commit()
        kodein.instance<SessionManager>().login(user)
        waitUntil { kodein.instance<SessionManager>().cachedToken.value != null }
        return user
    }

    /** What drives [activity] through its lifecycle, as the system does. */
    fun <T : Activity> controllerOf(activity: T): ActivityController<T> = ReflectionHelpers.getField(shadowOf(activity), "controller")

    /** Turns the phone: the system saves [activity]'s screen, destroys it and builds the new one from what it saved. */
    fun <T : Activity> rotate(activity: T): T {
        val controller = controllerOf(activity)
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /** Runs the main looper until [done] holds: the app's network work runs on real threads. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    /**
     * Writes what [view] shows as target/screenshots/[name].png, to look at a screen as a user reads it
     * (classes that call it run with @GraphicsMode(NATIVE) and @Config(qualifiers = "w360dp-h740dp")).
     */
    fun screenshot(view: View, name: String): java.io.File {
        val bitmap = android.graphics.Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        val png = java.io.File(System.getProperty("screenshotDir", "target/screenshots"), "$name.png")
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        return png
    }

    /** Lays [view] out again in its window and lets the main looper's clock run on (frames, a label's move), then [screenshot]s it. */
    fun settledScreenshot(view: View, name: String): java.io.File {
        fun force(v: View) { v.forceLayout(); (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { force(g.getChildAt(it)) } } }
        force(view)
        view.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        return screenshot(view, name)
    }

    /** Every text shown under [view], in screen order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
