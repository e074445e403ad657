/*
 * Shows the PIN layout after applying the theme and supplies the AuthViewModel from Kodein that
 * PinCodeFragment reads through its activity. navMainActivity opens MainActivity with an
 * "IsFromLogin" extra and closes this screen. When the activity is destroyed, it asks the view
 * model to cancel its active jobs.
 */
package com.raldario.AirGo.ui.pin

import android.content.Intent
import android.os.Bundle
import com.raldario.AirGo.R
import com.raldario.AirGo.ui.BaseActivity
import com.raldario.AirGo.ui.auth.AuthViewModel
import com.raldario.AirGo.ui.main.MainActivity
import com.raldario.AirGo.util.StateMessageCallback
import com.raldario.AirGo.util.changeTheme
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class PinActivity : BaseActivity(), KodeinAware {

    override val kodein by closestKodein()
    /**
     * Resolved lazily from the closest Kodein on first access, so the hosted fragment and this
     * activity use one instance.
     */
    val viewModel: AuthViewModel by instance()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // changeTheme runs before setContentView so any theme it sets is already in effect when
        // the layout is inflated.
        changeTheme(this)
        setContentView(R.layout.activity_pin)

    }

    override fun displaySnackBar(
        message: String,
        stateMessageCallback: StateMessageCallback
    ) {
        TODO("Not yet implemented")
    }

    override fun displayProgressBar(isLoading: Boolean, useDialog: Boolean) {
        TODO("Not yet implemented")
    }


    /**
     * The default of false means a call with no argument, as from PinCodeFragment, sends
     * IsFromLogin=false; finish() removes this screen from the back stack.
     */
    fun navMainActivity(isFromLoginFragment : Boolean = false){
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("IsFromLogin", isFromLoginFragment)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model belongs to the activity, so its jobs are cancelled when the activity is
        // destroyed.
        viewModel.cancelActiveJobs()
    }

}
