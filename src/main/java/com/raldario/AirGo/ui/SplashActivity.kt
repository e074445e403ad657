/*
 * Decides where the app goes at launch: it drops a duplicate launcher instance, applies the theme,
 * then probes two server endpoints stored in shared preferences over TCP on an IO coroutine. The
 * first reachable endpoint becomes Constants.BASE_URL and Retrofit is rebuilt, then the view model
 * checks for a previously authenticated user; if neither endpoint answers, an error toast shows
 * and the auth screen opens. Observers do the routing: an enabled user is logged into the session
 * manager, and the cached token's age picks the PIN or auth screen.
 */
package com.raldario.AirGo.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.Observer
import com.raldario.AirGo.R
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.ui.auth.AuthActivity
import com.raldario.AirGo.ui.auth.AuthViewModel
import com.raldario.AirGo.ui.auth.state.AuthStateEvent
import com.raldario.AirGo.ui.pin.PinActivity
import com.raldario.AirGo.util.Constants
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.changeTheme
import es.dmoral.toasty.Toasty
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class SplashActivity : BaseActivity(), KodeinAware {

    override val kodein by closestKodein()
    val viewModel: AuthViewModel by instance()
    /**
     * Assigned in onCreate before testConnections, whose IO coroutine reads it; any earlier access
     * throws.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Relaunched from the launcher while a task already exists: keep the existing one
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null) {
            if (intent.action.equals(Intent.ACTION_MAIN)) {
                // Returning here skips setting the layout, the observers and the server probe for
                // the duplicate instance.
                finish()
                return
            }
        }

        changeTheme(this)
        setContentView(R.layout.activity_splash)
        // Subscribed before the probe so replies to the check event are already observed.
        subscribeObservers()
        sharedPreferences = getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)

        testConnections {
            if (it)
                checkPreviousAuthUser()
            else {
                // No server is reachable, so pending view model work is cancelled and the user is
                // sent to sign in.
                viewModel.cancelActiveJobs()
                runAuthActivity()
            }
        }
    }

    private fun runAuthActivity() {
        val intent = Intent(this, AuthActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun runPinActivity() {
        val intent = Intent(this, PinActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun subscribeObservers() {

        viewModel.stateMessage.observe(this) { stateMessage ->
            if (stateMessage != null) {
                onResponseReceived(
                    response = stateMessage.response,
                    stateMessageCallback = object : StateMessageCallback {
                        override fun removeMessageFromStack() {
                            // Only this exact text opens the auth screen; every message, matching
                            // or not, is then cleared.
                            if (stateMessage?.response?.message.equals("Done checking for previously authenticated user.")) {
                                runAuthActivity()
                            }
                            viewModel.clearStateMessage()
                        }
                    }
                )
            }
        }


        viewModel.viewState.observe(this, Observer { viewState ->
            viewState.user.let { user ->
                if (user != null && user.enable) {
                    // A null user or one with enable false starts no session.
                    sessionManager.login(user)
                }
            }
        })

        sessionManager.cachedToken.observe(this, Observer { user ->
            if (user != null) {
                val timeNow = Date().time
                // Elapsed seconds since login: a loginTime 60,000 ms ago gives 60, and with
                // expiredIn 3600 and isLogging false the PIN screen opens.
                val timeUser = (timeNow - user.loginTime) / 1000

                // Reaching expiredIn exactly, or isLogging being true, counts as needing a fresh
                // sign-in.
                if (timeUser < user.expiredIn && !user.isLogging) runPinActivity()
                else runAuthActivity()

            }
        })
    }

    private fun checkPreviousAuthUser() {
        // The result comes back only through the stateMessage and viewState observers.
        viewModel.setStateEvent(AuthStateEvent.CheckPreviousAuthEvent())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also stops observers from routing to another screen after this activity is gone.
        viewModel.cancelActiveJobs()
        sessionManager.cachedToken.removeObservers(this)
        viewModel.viewState.removeObservers(this)
        viewModel.numActiveJobs.removeObservers(this)
    }

    /**
     * Left empty so the splash screen shows no progress indicator.
     */
    override fun displayProgressBar(isLoading: Boolean, useDialog: Boolean) {

    }

    override fun displaySnackBar(message: String, stateMessageCallback: StateMessageCallback) {
        return
    }

    // Tries the first server, then the second, and points Retrofit at the reachable one
    private fun testConnections(callbackOnSuccess: (result: Boolean) -> Unit = {}) {
        // Written inside the async block and read only after await, so both values are final when
        // checked.
        var isReachable1 = false
        var isReachable2 = false

        CoroutineScope(Dispatchers.IO).launch {
            val deffered = async {
                // Host2 is probed only when host1 fails. A key missing from preferences falls back
                // to the shown defaults.
                isReachable1 = Constants.isReachableByTcp(
                    sharedPreferences.getString("host1", "https://server.example").toString(),
                    sharedPreferences.getString("port1", "443").toString(),
                    1000
                )
                if (!isReachable1) {
                    isReachable2 = Constants.isReachableByTcp(
                        sharedPreferences.getString("host2", "https://server.example")
                            .toString(),
                        sharedPreferences.getString("port2", "443").toString(),
                        1000
                    )
                }
            }
            deffered.await()
            if (isReachable1)
                Constants.BASE_URL =
                    "${sharedPreferences.getString("host1", "https://server.example")}:${
                        sharedPreferences.getString(
                            "port1",
                            "443"
                        )
                    }"
            else if (isReachable2)
                Constants.BASE_URL =
                    "${sharedPreferences.getString("host2", "https://server.example")}:${
                        sharedPreferences.getString(
                            "port2",
                            "443"
                        )
                    }"
            // The callback receives false on the main thread, after the toast is shown.
            if (!isReachable1 && !isReachable2) {
                withContext(Dispatchers.Main) {
                    Toasty.error(
                        applicationContext,
                        getString(R.string.any_server_connected),
                        Toasty.LENGTH_SHORT,
                        true
                    ).show()
                    callbackOnSuccess(false)
                }
            } else {
                // Retrofit is rebuilt before the callback, so the check event posted next uses the
                // chosen server.
                RetrofitBuilder.setNewRetrofitBuilder(Constants.BASE_URL)
                withContext(Dispatchers.Main) {
                    callbackOnSuccess(true)
                }
            }
        }
    }
}
