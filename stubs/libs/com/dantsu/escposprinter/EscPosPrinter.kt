// Stand-in for com.dantsu.escposprinter.EscPosPrinter (DantSu ESCPOS-ThermalPrinter-Android), which
// no registry here serves. A printer is a device: this stand-in keeps each formatted text it is
// given ([C]/[L] lines with <b>, <u>, <font>, <qrcode> tags) in [lastPrinted], so a test can read
// what would have been printed. As in the library, nothing is printed without a connection.
package com.dantsu.escposprinter

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection
import java.util.Collections

class EscPosPrinter(
    private val printerConnection: BluetoothConnection?,
    val printerDpi: Int,
    val printerWidthMM: Float,
    val printerNbrCharactersPerLine: Int
) {
    fun printFormattedText(text: String): EscPosPrinter {
        if (printerConnection != null && printerNbrCharactersPerLine > 0)
            lastPrinted.add(text)
        return this
    }

    /** The stand-in holds no socket, so there is nothing to close. */
    fun disconnectPrinter() {}

    companion object {
        /** Texts printed so far, oldest first. */
        @JvmField
        val lastPrinted: MutableList<String> = Collections.synchronizedList(ArrayList())
    }
}
