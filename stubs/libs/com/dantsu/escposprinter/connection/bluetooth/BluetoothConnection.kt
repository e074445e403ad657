// Stand-in for com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection (DantSu
// ESCPOS-ThermalPrinter-Android), which no registry here serves. A printer is a device that can't
// be reached here: the connection only names the paired device it stands for.
package com.dantsu.escposprinter.connection.bluetooth

import android.bluetooth.BluetoothDevice

class BluetoothConnection(val device: BluetoothDevice)
