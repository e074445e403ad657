/*
 * Hosts the authentication screens inside a navigation host and turns view-model state into UI.
 * onCreate applies the theme and layout, subscribes the observers, then installs the auth
 * navigation graph. The observers link to each other: the active-job count drives a blocking
 * progress dialog, and state messages are shown and then cleared through a callback. A user
 * arriving in the view state is saved to shared preferences and, if enabled, logged in through the
 * session manager. The session manager's cached token then triggers the move to the main activity
 * while it is still valid.
 */
package com.raldario.AirGo.ui.auth

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.raldario.AirGo.R
import com.raldario.AirGo.model.UserInfo
import com.raldario.AirGo.ui.BaseActivity
import com.raldario.AirGo.ui.auth.state.AuthStateEvent
import com.raldario.AirGo.ui.auth.state.AuthViewState
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.util.StateMessage
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.changeTheme
import es.dmoral.toasty.Toasty
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance

class AuthActivity : BaseActivity()
{

    /**
     * Resolved from the Kodein container by type through the instance() delegate.
     */
    val viewModel: AuthViewModel by instance()
    /**
     * Assigned in onCreate after the observers are registered. The view-state observer still finds
     * it set, because LiveData delivers values only once the activity is started, which is after
     * onCreate returns.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Tracks the dialog currently shown, so the next load can replace it and a finished load can
     * dismiss it.
     */
    var loadingDialog : Dialog ?= null


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        changeTheme(this)
        setContentView(R.layout.activity_auth)

        subscribeObservers()
        sharedPreferences = this.getSharedPreferences("topili_shared_preferences", Context.MODE_PRIVATE)
        val navHostFragment = this.supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment
        // Only inflate the auth graph if it is not already the current one
        if (navHostFragment.navController.graph.id != R.id.auth_nav_graph) {
            val inflater = navHostFragment.navController.navInflater
            val graph = inflater.inflate(R.navigation.auth_nav_graph)
            navHostFragment.navController.graph = graph
        }
        findViewById<FrameLayout>(R.id.fragment_container).visibility = View.VISIBLE
    }

    private fun subscribeObservers() {
        // The emitted count itself is ignored; each change just re-checks whether any job is
        // active.
        viewModel.numActiveJobs.observe(this, Observer {
            displayProgressBar(viewModel.areAnyJobsActive(), true)
        })
        viewModel.stateMessage.observe(this, Observer<StateMessage?> { stateMessage->
            stateMessage?.let {
                // Compared as an exact, case-sensitive literal, so only that message makes the
                // fragment container visible here.
                if(stateMessage.response.message.equals("Done checking for previously authenticated user.", ignoreCase = false)){
                    onFinishCheckPreviousAuthUser()
                }
                // The callback runs once the message has been shown, and clearing it in the view
                // model stops the same message from being shown again.
                onResponseReceived(stateMessage.response, object: StateMessageCallback{
                    override fun removeMessageFromStack() {
                        // After a successful password change, the back stack is popped to
                        // loginFragment and loginFragment is kept (inclusive is false), so the
                        // user lands on the login screen.
                        if(stateMessage.response.message == getString(R.string.success_password_changed)){
                            findNavController(R.id.auth_nav_host_fragment)
                                    .popBackStack(R.id.loginFragment, false)
                        }
                        viewModel.clearStateMessage()
                    }
                })
            }

        })
        viewModel.viewState.observe(this, Observer<AuthViewState> { authViewState ->
            authViewState.user?.let {
                // The username write runs on the IO dispatcher, and apply() also commits the
                // change to disk asynchronously.
                CoroutineScope(Dispatchers.IO).launch {
                    sharedPreferences.edit().putString("stored_username",it.userName).apply()

                }
                // Disabled users still have their username stored, but no session is started for
                // them.
                if(it.enable){
                    sessionManager.login(it)
                }

            }
        })

        sessionManager.cachedToken.observe(this, Observer<UserInfo?> {

            // Session is still valid when the elapsed seconds since login are below the expiry
            if( it != null && (Date().time - it.loginTime)/1000  < it.expiredIn  && it.isLogging){
                // For example, a login 1,800,000 ms ago gives 1800 seconds; with an expiredIn of
                // 3600 that is still valid, so MainActivity opens with IsFromLogin set to true.
                navMainActivity(true)
            }
        })

    }

    @Throws(FileNotFoundException::class)
    fun initFireBasePrivateKey(){
        val serviceAccount = FileInputStream("C:\\Users\\sample_user\\Downloads\\serviceAccountKey.json")
        val options = FirebaseOptions.Builder()
                .build()

        FirebaseApp.initializeApp(this)

    }

    override fun displaySnackBar(
            message: String,
            stateMessageCallback: StateMessageCallback
    ) {
        // Messages sent here appear as short error toasts instead of snackbars, and the callback
        // is invoked right away so the message is cleared.
        Toasty.error(this,message, Toast.LENGTH_SHORT, false).show()
        stateMessageCallback.removeMessageFromStack()
    }

    private fun goToPinFragment(){
        CoroutineScope(Dispatchers.Main).launch {
            async {
                val navHostFragment = this@AuthActivity.supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment) as NavHostFragment
                val inflater = navHostFragment.navController.navInflater
                val graph = inflater.inflate(R.navigation.auth_pin_nav_graph)
                navHostFragment.navController.graph = graph
            }.await()

            findViewById<FrameLayout>(R.id.fragment_container).visibility = View.VISIBLE

        }
    }

    private fun onFinishCheckPreviousAuthUser(){
        findViewById<FrameLayout>(R.id.fragment_container).visibility = View.VISIBLE
    }

    private fun checkPreviousAuthUser(){
        viewModel.setStateEvent(AuthStateEvent.CheckPreviousAuthEvent())
    }


    /**
     * finish() removes this activity, so pressing back from MainActivity does not return to
     * authentication. The flag is passed under the extra key IsFromLogin.
     */
    fun navMainActivity(isFromLoginFragment: Boolean = false){
        val mainActivityIntent = Intent(this, MainActivity::class.java)
        mainActivityIntent.putExtra("IsFromLogin", isFromLoginFragment)
        startActivity(mainActivityIntent)
        finish()
    }

    /**
     * With useDialog set to true, a modal MaterialDialog is used; otherwise the inline
     * progress_bar view is shown or hidden.
     */
    override fun displayProgressBar(isLoading: Boolean, useDialog:Boolean) {
        if(useDialog){
            if(isLoading){
                // Dismissing the earlier dialog first means that repeated loading reports keep at
                // most one dialog on screen.
                loadingDialog?.dismiss()
                val dialog = MaterialDialog(this)
                dialog.customView(R.layout.progress_bar_layout)
                // The dialog is not cancelable, so the user cannot dismiss it while jobs are still
                // running.
                dialog.cancelable(false)
                dialog.show()
                loadingDialog=dialog
            }else{
                loadingDialog?.dismiss()
            }
        }
        else{
            if(isLoading){
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE

            }else{
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            }
        }
    }


}
