/*
 * Shows a list of per-day totals in a dialog that only its button can close. A non-empty list goes
 * to a DailyAdapter in a vertical RecyclerView. An empty list instead hides the list, title and
 * titles header, shows the message text view and moves the button under it. Closing runs onDismiss
 * before the dialog goes away.
 */
package com.raldario.AirGo.util.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.raldario.AirGo.R
import com.raldario.AirGo.model.DayTotalAggregate
import com.raldario.AirGo.ui.main.DailyAdapter

class DailyTransactionDialog(
    context: Context,
    private val transactionList: List<DayTotalAggregate>,
    val onDismiss: () -> Unit = {},
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.daily_transaction_dialog_layout)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Action Listener
        findViewById<MaterialButton>(R.id.btDialogYes).setOnClickListener {
            dismiss()
        }

        // The adapter is only set up when there is data; with an empty list the RecyclerView gets
        // no adapter and is hidden below.
        if (transactionList.isNotEmpty()) {
            val adapter = DailyAdapter()
            adapter.submitList(transactionList)
            findViewById<RecyclerView>(R.id.history_recycler_view).apply {
                layoutManager = LinearLayoutManager(this.context)
                this.adapter = adapter
            }
        } else {
            // New wrap-content params replace the button's own layout params, centring it
            // horizontally under the message with a margin of 10 on every side, in pixels since
            // setMargins takes pixels.
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.BELOW, dz.raldario.airGo.R.id.message_txt_view)
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            params.setMargins(10, 10, 10, 10)
            findViewById<MaterialButton>(R.id.btDialogYes).layoutParams = params
            findViewById<TextView>(R.id.message_txt_view).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.history_recycler_view).visibility = View.GONE
            findViewById<TextView>(R.id.dialog_title).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.titles_rel).visibility = View.GONE
        }

    }

    override fun dismiss() {
        onDismiss()
        super.dismiss()
    }
}
