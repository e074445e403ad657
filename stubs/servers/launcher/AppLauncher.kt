// The start: the host's part only (Host: the stand-ins, the content providers, the server settings), then
// launches the app under Robolectric from its MAIN/LAUNCHER activity through the real TopiliApplication,
// the way a user starts it; prints the texts of the screen it reaches and writes a PNG of it. Run: see
// the README ("Start").
package stubs.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.raldario.AirGo.TestSupport.screenshot
import com.raldario.AirGo.TestSupport.texts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val context: Context = RuntimeEnvironment.getApplication()
        Host.prepare(RuntimeEnvironment.getApplication())
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        var activity: Activity = Robolectric.buildActivity(Class.forName(launcher.component!!.className) as Class<Activity>, launcher).setup().get()
        // follow the screens the app opens by itself until it settles
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val next: Intent? = shadowOf(activity).peekNextStartedActivity()
            if (next != null) {
                shadowOf(activity).nextStartedActivity
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            }
            Thread.sleep(50)
        }
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName} shows:")
        texts(root).forEach { println("  $it") }
        println("== screenshot: ${screenshot(root, "start").absolutePath}")
    }
}
