/*
 * Prints a French payment receipt for one PaymentHistoryDto on a paired Bluetooth ESC/POS printer.
 * print builds the receipt text first and then hands it to findBluetoothDevice. That method checks
 * the adapter and the paired devices and starts PrintAsync. PrintAsync shows a progress dialog,
 * connects and prints off the UI thread, and then tries to disconnect. A missing adapter or an
 * empty paired list produces a toast, while exceptions are only logged.
 */
package com.raldario.AirGo.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.util.Log
import android.widget.Toast
import com.dantsu.escposprinter.EscPosPrinter
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections
import com.raldario.AirGo.dto.PaymentHistoryDto
import kotlin.math.abs

class PrintByBluetooth(val context: Activity, val payment: PaymentHistoryDto) {


    fun print(){
        findBluetoothDevice(context, saleLinesToString(context))
    }


    /**
     * The receipt uses EscPosPrinter formatted text: [C] or [L] at the start of a line centers it
     * or aligns it left, and inline tags set font size, underline, bold and a QR code.
     */
    private fun saleLinesToString(c: Activity): String {


        var lines = "[C]<font size='big'>Recu du Paiement</font>\n" + "[L]\n"

        lines += "[L]<u><b>Details du client</b></u>\n" +
                "[L]Num : "+payment.commercialNetwork.vendorChild.idVendor+"\n" +
                "[L]Nom : "+payment.commercialNetwork.vendorChild.nameVendor+"("+payment.commercialNetwork.vendorChild.vendorCategory+")\n"
        lines +="[L]<u><b>Details de la transaction</b></u>\n"+
                "[L]Num :"+payment.idTransaction+"\n" +
                "[L]Date : "+payment.transactionDate+"\n" +
                "[L]Montant : "+formattedPrice(payment.transactionAmount)+" DA\n" +
                "[L]Rest a paye :  "+formattedPrice(abs(payment.creditAccountAt))+" DA\n" +
                "[L]Type de paiement : "+payment.paymentType?.type+"\n"

        lines += "[C]<qrcode size='15'>https://receipts.example</qrcode>\n" +
                "[C]https://receipts.example"

        return lines
    }


    private fun findBluetoothDevice(
        c: Activity,
        msg: String
    ) {
        try {
            // getDefaultAdapter returns null on devices without Bluetooth, which leads to the
            // first toast.
            val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter == null) {
                Toast.makeText(c, "atach_printer", Toast.LENGTH_SHORT).show()
            } else {
                // Sending the enable request does not wait for the user's answer, so execution
                // goes straight on to the paired-device check.
                if (!bluetoothAdapter.isEnabled) {
                    val enableBT = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    c.startActivityForResult(
                        enableBT,
                        0
                    )
                }
                val pairedDevices = bluetoothAdapter.bondedDevices
                // Having any bonded device is enough to go on, and the printer used is chosen
                // later by selectFirstPaired.
                if (pairedDevices.size > 0) {
                    val print = PrintAsync(
                        ProgressDialog(c),
                        msg,
                        context,
                        50
                    )
                    print.execute()
                } else {
                    Toast.makeText(c, "atach_printer", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * In this AsyncTask, onPreExecute and onPostExecute run on the UI thread to show and hide the
     * dialog, while doInBackground does the blocking Bluetooth connection and printing.
     */
    private class PrintAsync
    internal constructor(
        private val progressDialog: ProgressDialog?,
        private val msg: String,
        private val context: Context,
        private val numberOFCaracters: Int
    ) : AsyncTask<Void?, Void?, Void?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            // findBluetoothDevice always passes a newly created dialog, so the non-null assertion
            // holds for that caller.
            progressDialog!!.setMessage("Connexion a l'imprimante...")
            progressDialog.setCancelable(false)
            progressDialog.show()
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            if (progressDialog!!.isShowing) progressDialog.dismiss()
        }

        @SuppressLint("WrongThread")
        override fun doInBackground(vararg params: Void?): Void? {
            var printer: EscPosPrinter? = null
            try {
                // The arguments are the first paired printer connection, 203 dpi, an 80 mm paper
                // width and the characters-per-line value, which is 50 from findBluetoothDevice.
                printer = EscPosPrinter(BluetoothPrintersConnections.selectFirstPaired(), 203, 80f, numberOFCaracters)
                 printer.printFormattedText(
                    msg
                )
            } catch (e: Exception) {
                Log.e("connection bluetooth", e.message + "")
            } finally {
                try {
                    // The printer stays null if construction threw, so the safe call skips
                    // disconnecting, and otherwise the connection is released even after a failed
                    // print.
                    printer?.disconnectPrinter()
                } catch (e: Exception) {
                    Log.e("connection bluetooth", e.message + "")
                }
            }
            return null
        }
    }
}
