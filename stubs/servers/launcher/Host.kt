// The host's part of a start, as a phone and its network give it to the app, in one place for the start
// (AppLauncher) and the tests (TestSupport). Once per JVM sandbox: starts the stand-ins on 127.0.0.1 and
// prints which run and where: the backend (backend/BackendStub), the operator's payment site
// (PaymentSiteStub) and the NTP server (NtpStub, UDP port 123; skipped with a line where the port can't be
// had). For each Application, as Android and the user's settings do before the first screen: creates the
// content providers that the merged manifest declares, points the server settings (host1/port1,
// host2/port2) at the backend and Constants.BASE_ADSL_URL at the payment site, gives the device an ANDROID_ID.
package stubs.launcher

import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.content.FileProvider
import com.raldario.AirGo.util.Constants
import org.robolectric.Robolectric
import stubs.NtpStub
import stubs.PaymentSiteStub
import stubs.backend.BackendStub
import java.net.SocketException

object Host {
    val backend = BackendStub(Integer.getInteger("backendPort", 0))
    val site = PaymentSiteStub()
    private var prepared: Application? = null

    /** The backend's port, once the stand-ins run. */
    val backendPort: Int by lazy {
        val port = backend.start()
        site.start()
        println("== stand-ins:")
        println("  backend (TopiliService, AuthService): http://127.0.0.1:$port")
        println("  payment site (ADSL and 4G recharges, Constants.BASE_ADSL_URL): ${site.baseUrl}")
        println(try {
            "  NTP (time.google.com for util/GetDate): udp 127.0.0.1:${NtpStub().start().port}"
        } catch (e: SocketException) {
            "  NTP: not started, UDP 127.0.0.1:123 can't be had (${e.message})"
        })
        port
    }

    /** Does the host's part for [app]. */
    fun prepare(app: Application) {
        app.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE).edit()
            .putString("host1", "http://127.0.0.1").putString("port1", backendPort.toString())
            .putString("host2", "http://127.0.0.1").putString("port2", backendPort.toString()).commit()
        Constants.BASE_ADSL_URL = site.baseUrl
        // a real device has an ANDROID_ID (the app sends it as its device id); Robolectric's has none
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        if (prepared === app) return
        prepared = app
        // FileProvider aside: getUriForFile reads its roots by itself, and once created it would keep the
        // first test's files directory for the whole JVM (a per-process cache), while each test has its own.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .filter { it.name != FileProvider::class.java.name }.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>)
        }
    }
}
