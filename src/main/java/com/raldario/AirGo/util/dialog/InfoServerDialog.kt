/*
 * Lets the user edit two host and port pairs, prefilled from SharedPreferences, and on confirm
 * probes both over TCP at the same time on IO threads while the inputs and button are disabled.
 * The first reachable pair, with server 1 preferred, becomes Constants.BASE_URL and the dialog
 * closes. If neither pair answers, error markers appear and the inputs are re-enabled. dismiss
 * cancels any probe still running, saves all four fields back, and reports the chosen server to
 * onDismiss.
 */
package com.raldario.AirGo.util.dialog

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.raldario.AirGo.R
import com.raldario.AirGo.network.RetrofitBuilder
import com.raldario.AirGo.util.Constants
import kotlinx.android.synthetic.main.info_server_dialog_layout.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InfoServerDialog(
    context: Context,
    private val sharedPreferences: SharedPreferences,
    val onDismiss: (serverSelected:Int) -> Unit) : Dialog(context){
    /**
     * Probe results, overwritten on each attempt and read both after the probes finish and in
     * dismiss to pick the server number.
     */
    var server1:Boolean = false
    var server2:Boolean = false

    /**
     * Kept so dismiss can cancel a probe still in flight.
     */
    private var probeJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.info_server_dialog_layout)

        // Set default configurations for the dialog
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // The defaults apply only when a key has never been saved.
        findViewById<TextInputEditText>(R.id.host_1_edit_txt)
            .setText(sharedPreferences.getString("host1","https://server.example"))
        findViewById<TextInputEditText>(R.id.host_2_edit_txt)
            .setText(sharedPreferences.getString("host2","https://server.example"))
        findViewById<TextInputEditText>(R.id.port_1_edit_txt)
            .setText(sharedPreferences.getString("port1","443"))
        findViewById<TextInputEditText>(R.id.port_2_edit_txt)
            .setText(sharedPreferences.getString("port2","443"))

        findViewById<MaterialButton>(R.id.btDialogYes).setOnClickListener{
            CoroutineScope(Dispatchers.Main).launch {
                testConnections()
            }
        }
    }

    private suspend fun testConnections() {
        // launch returns at once, so testConnections finishes before any probe does; the work runs
        // on the IO dispatcher and hops to Main for view changes.
        probeJob = CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main){
                progress_bar_dialog.visibility = View.VISIBLE
                btDialogYes.isEnabled = false
                host_1_edit_txt.isEnabled = false
                host_2_edit_txt.isEnabled = false
                port_1_edit_txt.isEnabled = false
                port_2_edit_txt.isEnabled = false
                hideErrors()
            }
            // The two child launches run in parallel, and async completes only after both children
            // have, so await waits for both probes; each gets the same 3000 timeout argument.
            val deferred  = async {
                launch {
                    server1 = Constants.isReachableByTcp(host_1_edit_txt.text.toString(),port_1_edit_txt.text.toString(),3000)
                }
                launch {
                    server2 = Constants.isReachableByTcp(host_2_edit_txt.text.toString(),port_2_edit_txt.text.toString(),3000)
                }
            }
            deferred.await()
            withContext(Dispatchers.Main) {
            }
            if (server1){
                Constants.BASE_URL = "${host_1_edit_txt.text}:${port_1_edit_txt.text}"
            }else if (server2){
                Constants.BASE_URL = "${host_2_edit_txt.text}:${port_2_edit_txt.text}"
            }else{
                withContext(Dispatchers.Main) {
                    showErrors()
                    progress_bar_dialog.visibility = View.GONE
                    btDialogYes.isEnabled = true
                    host_1_edit_txt.isEnabled = true
                    host_2_edit_txt.isEnabled = true
                    port_1_edit_txt.isEnabled = true
                    port_2_edit_txt.isEnabled = true
                }
            }
            val base_URL = Constants.BASE_URL
            // Runs after every attempt; when neither server answered, BASE_URL still holds its
            // previous value.
            RetrofitBuilder.setNewRetrofitBuilder(base_URL)
            if (server1 || server2){
                withContext(Dispatchers.Main){
                    progress_bar_dialog.visibility = View.GONE
                    btDialogYes.isEnabled = true
                    btDialogYes.isEnabled = true
                    host_1_edit_txt.isEnabled = true
                    host_2_edit_txt.isEnabled = true
                    port_1_edit_txt.isEnabled = true
                    port_2_edit_txt.isEnabled = true
                    dismiss()
                }

            }
        }
    }
    /**
     * A single-space message puts each field into its error state with no visible text, and the
     * port fields drop their error icon.
     */
    fun showErrors(){
        host_1_layout.error = " "
        host_2_layout.error = " "
        port_1_layout.error = " "
        port_2_layout.error = " "
        port_1_layout.errorIconDrawable = null
        port_2_layout.errorIconDrawable = null
    }
    fun hideErrors(){
        host_1_layout.error = ""
        host_2_layout.error = ""
        port_1_layout.error = ""
        port_2_layout.error = ""
    }
    override fun dismiss() {
        // Cancelled before the fields are saved so a running probe cannot change the flags or
        // views afterwards.
        probeJob?.cancel()
        sharedPreferences.edit().putString("host1",host_1_edit_txt.text.toString()).apply()
        sharedPreferences.edit().putString("port1",port_1_edit_txt.text.toString()).apply()
        sharedPreferences.edit().putString("host2",host_2_edit_txt.text.toString()).apply()
        sharedPreferences.edit().putString("port2",port_2_edit_txt.text.toString()).apply()
        // Reports 1 when server 1 was reachable, otherwise 2 when server 2 was, otherwise 0,
        // including when the user cancels before any probe.
        onDismiss(if (server1) 1 else if (server2) 2 else 0)
        super.dismiss()
    }

}
