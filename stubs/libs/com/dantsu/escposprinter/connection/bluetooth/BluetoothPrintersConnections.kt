// Stand-in for com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections (DantSu
// ESCPOS-ThermalPrinter-Android), which no registry here serves. Picks the first paired device.
package com.dantsu.escposprinter.connection.bluetooth

import android.bluetooth.BluetoothAdapter

object BluetoothPrintersConnections {
    /** The first device paired with the default adapter, or null when there is none. */
    @JvmStatic
    fun selectFirstPaired(): BluetoothConnection? =
        BluetoothAdapter.getDefaultAdapter()?.bondedDevices?.firstOrNull()?.let { BluetoothConnection(it) }
}
