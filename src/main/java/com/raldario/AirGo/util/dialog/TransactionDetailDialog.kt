/*
 * Shows a cancelable dialog with the details of one transaction history entry, filling the labels
 * of the transfer_detail_dialog layout by appending values to their existing text. The sender and
 * receiver labels swap with `type`, the title is chosen from the entry's own type, and amounts are
 * shown as whole numbers passed through convertToCurrency with spaces turned into commas. The OK
 * button only dismisses the dialog.
 */
package com.raldario.AirGo.util.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.raldario.AirGo.R
import com.raldario.AirGo.model.TransactionHistoryItem
import com.raldario.AirGo.util.topUp.convertToCurrency

class TransactionDetailDialog(
    context: Context,
    private val transactionHistoryItem: TransactionHistoryItem,
    private val vendorName: String,
    private val type: String) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.transfer_detail_dialog)
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        // For "payment", the vendorName passed in is shown as sender and the entry's vendorName as
        // receiver; for any other type the two are reversed.
        if (type == "payment") {
            findViewById<TextView>(R.id.from_txt_view).append(" : $vendorName")
            findViewById<TextView>(R.id.to_txt_view).append(" : ${transactionHistoryItem.vendorName}")
        }else{
            findViewById<TextView>(R.id.from_txt_view).append(" : ${transactionHistoryItem.vendorName} ")
            findViewById<TextView>(R.id.to_txt_view).append(" : $vendorName")
        }
        // Any entry type other than "correction" gets the versement title.
        if (transactionHistoryItem.type == "correction") {
            findViewById<TextView>(R.id.dialog_title).text = context.getText(R.string.correction)
        }else{
            findViewById<TextView>(R.id.dialog_title).text = context.getText(R.string.versement)
        }
        // A null afterTransactionAmount leaves just the separator; toLong() drops any fraction, so
        // 1500.9 is shown as if it were 1500.
        findViewById<TextView>(R.id.after_txt_view).append(" :  " + (transactionHistoryItem.afterTransactionAmount?.let { it.toLong().toString().convertToCurrency().toString().replace(" ",",") } ?: "") + " ")
        findViewById<TextView>(R.id.amount_txt_view).append(" : "+transactionHistoryItem.amount.toLong().toString().convertToCurrency().toString().replace(" ",",")+" ")
        findViewById<TextView>(R.id.product_txt_view).append(" : ${transactionHistoryItem.product}")
        // The date is appended with no " : " separator, unlike the other labels.
        findViewById<TextView>(R.id.date_txt_view).append(transactionHistoryItem.date)
        findViewById<MaterialButton>(R.id.btDialogYes).setOnClickListener {
            this.dismiss()
        }
    }
}
