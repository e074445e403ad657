/*
 * Runs one SNTP exchange: requestTime fills a client packet, stamps its send time, sends it over
 * UDP, reads the reply into the same buffer and stores the corrected server time in ntpTime.
 * getNtpTime only returns that field, so its value means something only after requestTime has
 * returned true. It is 0 before any success and keeps the previous value after a failure. The
 * private helpers convert between milliseconds since 1970 and NTP timestamps, which are 32-bit
 * seconds since 1900 plus a 32-bit fraction.
 */
package com.raldario.AirGo.util

import com.raldario.AirGo.callbacks.OnGettingDate
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * A plain SNTP client (RFC 4330) over UDP port 123. requestTime asks the server once; on success
 * getNtpTime gives the server's time, corrected for the round trip, in ms since 1970.
 * The listener stays with the caller (GetDate), which reports the result on the main thread.
 */
class SNTP(private val listener: OnGettingDate) {

    private var ntpTime: Long = 0

    /**
     * Any exception ends in false, for example an unknown host or a reply slower than timeout
     * milliseconds.
     */
    fun requestTime(host: String, timeout: Int): Boolean {
        return try {
            DatagramSocket().use { socket ->
                socket.soTimeout = timeout
                val address = InetAddress.getByName(host)
                val buffer = ByteArray(NTP_PACKET_SIZE)
                val request = DatagramPacket(buffer, buffer.size, address, NTP_PORT)
                // mode 3 (client), version 3
                buffer[0] = (NTP_MODE_CLIENT or (NTP_VERSION shl 3)).toByte()

                val requestTime = System.currentTimeMillis()
                // Uses the monotonic clock, so a wall-clock change during the round trip cannot
                // distort responseTime.
                val requestTicks = System.nanoTime() / 1_000_000
                writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime)
                socket.send(request)

                val response = DatagramPacket(buffer, buffer.size)
                socket.receive(response)
                val responseTicks = System.nanoTime() / 1_000_000
                val responseTime = requestTime + (responseTicks - requestTicks)

                val originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET)
                val receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET)
                val transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET)
                // Example: originate 1000, receive 1100, transmit 1110 and response 1050 give (100
                // + 60) / 2 = 80, so ntpTime is 1130.
                val clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2
                ntpTime = responseTime + clockOffset
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    fun getNtpTime(): Long = ntpTime

    private fun read32(buffer: ByteArray, offset: Int): Long {
        var value = 0L
        for (i in 0 until 4) {
            // Masking with 0xff keeps a negative byte from sign-extending into the higher bits.
            value = (value shl 8) or (buffer[offset + i].toLong() and 0xff)
        }
        return value
    }

    private fun readTimeStamp(buffer: ByteArray, offset: Int): Long {
        val seconds = read32(buffer, offset)
        val fraction = read32(buffer, offset + 4)
        return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000L / 0x100000000L
    }

    private fun writeTimeStamp(buffer: ByteArray, offset: Int, time: Long) {
        var seconds = time / 1000L
        val milliseconds = time - seconds * 1000L
        seconds += OFFSET_1900_TO_1970
        // Example: time 1500 gives seconds 1, milliseconds 500 and fraction 500 * 2^32 / 1000 =
        // 0x80000000, which readTimeStamp turns back into 500 ms.
        val fraction = milliseconds * 0x100000000L / 1000L
        for (i in 0 until 4) {
            buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }

    companion object {
        private const val NTP_PORT = 123
        private const val NTP_PACKET_SIZE = 48
        private const val NTP_MODE_CLIENT = 3
        private const val NTP_VERSION = 3
        private const val ORIGINATE_TIME_OFFSET = 24
        private const val RECEIVE_TIME_OFFSET = 32
        private const val TRANSMIT_TIME_OFFSET = 40
        // seconds from 1900 to 1970 (17 leap years)
        private const val OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L
    }
}
