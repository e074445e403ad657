/*
 * Lets the user set a new four-digit PIN through a PassCodeView and saves it via the injected
 * SessionManager. The optional forceChangePin extra decides whether back navigation is blocked. On
 * success the activity returns RESULT_OK with that flag echoed in the result intent, then
 * finishes.
 */
package com.raldario.AirGo.ui.changePinCode

import android.app.Activity
import android.os.Bundle
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.raldario.AirGo.R
import com.raldario.AirGo.session.SessionManager
import com.raldario.AirGo.util.changeTheme
import com.raldario.AirGo.util.pxFromDp
import com.raldario.AirGo.util.passCode.PassCodeView
import com.raldario.AirGo.util.passCode.PassCodeViewListener

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class ChangePinActivity : AppCompatActivity() , KodeinAware {

    override val kodein: Kodein by closestKodein()
    private val sessionManager: SessionManager by instance()

    /**
     * When true, the user cannot leave with back until a PIN is saved.
     */
    private var forceChangePin=false
    var i =0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeTheme(this)
        setContentView(R.layout.activity_change_pin)

        if(intent.extras!=null){
            val extras=intent.extras!!
            // Bundle.getBoolean yields false when the key is absent.
            forceChangePin=extras.getBoolean("forceChangePin")
        }

        // The length of 4 means onSuccess receives a four-character code.
        findViewById<PassCodeView>(R.id.pass_code_view).setPasscodeLength(4)
                .setListener(object : PassCodeViewListener {
                    override fun onSuccess(number: String) {
                        sessionManager.changePinCode(number)
                        Toast.makeText(this@ChangePinActivity, getString(R.string.pin_changed_with_success), Toast.LENGTH_LONG).show()
                        val intent = Intent()
                        // Returns the flag so the calling screen can tell whether this was a
                        // forced change.
                        intent.putExtra("forceChangePin",forceChangePin)
                        setResult(Activity.RESULT_OK,intent)
                        finish()
                    }

                    override fun onFail() {
                    }
                })
        // The fingerprint option is hidden, so entry is by PIN only.
        findViewById<ImageView>(R.id.fingerImage).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.pinRel).layoutParams.height = pxFromDp(this, 312f)
    }

    override fun onBackPressed() {
        // In forced mode, back only shows a toast and the activity stays open.
        if(forceChangePin){
            Toast.makeText(this, "please enter the code pin", Toast.LENGTH_SHORT).show()
        }else{
            super.onBackPressed()
        }
    }
}
