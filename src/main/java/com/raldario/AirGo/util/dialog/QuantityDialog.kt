/*
 * Asks the user for a quantity and shows a running total of quantity times unit price. Only the
 * confirm button reports the quantity, through onDismiss. The other button closes the dialog
 * without calling it.
 */
package com.raldario.AirGo.util.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.raldario.AirGo.R
import com.raldario.AirGo.util.formattedPrice
import com.raldario.AirGo.util.quantityView.QuantityView

class QuantityDialog(
    context: Context,
    val message: String?,
    val price: Double,
    val onDismiss: (qty: Int) -> Unit = {}
) : Dialog(context) {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.quantity_dialog_layout)

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.message_txt_view).text = message
        // Until the quantity changes, the total shows the unit price alone.
        findViewById<TextView>(R.id.total_txt_view).text = "${formattedPrice(price)} DA"

        findViewById<QuantityView>(R.id.quantity_input).setOnQunatityChange(object : QuantityView.OnQuantityChanged {
            override fun onQuantityChangedListener(qunatity: Long) {
                // For example, quantity 3 at price 250.0 shows formattedPrice(750.0) followed by "
                // DA".
                findViewById<TextView>(R.id.total_txt_view).text = "${formattedPrice(qunatity * price)} DA"
            }

        })
        findViewById<MaterialButton>(R.id.btDialogYes).setOnClickListener {
            // Reads the quantity from the view at click time, then closes.
            onDismiss.invoke(findViewById<QuantityView>(R.id.quantity_input).quantity)
            this.dismiss()
        }
        findViewById<MaterialButton>(R.id.btDialogNo).setOnClickListener {
            this.dismiss()
        }
    }

}
