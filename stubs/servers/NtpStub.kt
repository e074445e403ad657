// Stand-in for the NTP server time.google.com that util/GetDate asks (SNTP over UDP): answers each
// client request with this machine's current time, as a stratum-1 server. Runs reach it through
// the JVM setting jdk.net.hosts.file mapping time.google.com to 127.0.0.1 (port 123 needs root).
package stubs

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketException

class NtpStub(private val requestedPort: Int = 123) {

    private var socket: DatagramSocket? = null

    val port: Int get() = socket?.localPort ?: requestedPort

    fun start(): NtpStub {
        val s = DatagramSocket(InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort))
        socket = s
        Thread({ serve(s) }, "ntp-stub").apply { isDaemon = true }.start()
        return this
    }

    fun stop() {
        socket?.close()
        socket = null
    }

    private fun serve(s: DatagramSocket) {
        val buffer = ByteArray(NTP_PACKET_SIZE)
        while (!s.isClosed) {
            val request = DatagramPacket(buffer, buffer.size)
            try {
                s.receive(request)
            } catch (e: SocketException) {
                return
            }
            if (request.length < NTP_PACKET_SIZE) continue
            val receiveTime = System.currentTimeMillis()
            val reply = ByteArray(NTP_PACKET_SIZE)
            val version = (buffer[0].toInt() shr 3) and 0x7
            // leap indicator 0, the client's version, mode 4 (server)
            reply[0] = ((version shl 3) or 4).toByte()
            reply[1] = 1 // stratum 1: a primary reference
            reply[2] = buffer[2] // poll interval
            reply[3] = (-20).toByte() // precision, about a microsecond
            "LOCL".toByteArray().copyInto(reply, 12) // reference id
            writeTimestamp(reply, 16, receiveTime) // reference time
            buffer.copyInto(reply, 24, 40, 48) // originate time = the client's transmit time
            writeTimestamp(reply, 32, receiveTime)
            writeTimestamp(reply, 40, System.currentTimeMillis())
            s.send(DatagramPacket(reply, reply.size, request.socketAddress))
        }
    }

    /** Writes milliseconds since 1970 as an NTP timestamp (seconds since 1900, 32.32 fixed point). */
    private fun writeTimestamp(packet: ByteArray, offset: Int, millis: Long) {
        val seconds = millis / 1000 + OFFSET_1900_TO_1970
        val fraction = (millis % 1000) * 0x100000000L / 1000
        for (i in 0 until 4) {
            packet[offset + i] = (seconds shr (24 - 8 * i)).toByte()
            packet[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }

    private companion object {
        const val NTP_PACKET_SIZE = 48
        const val OFFSET_1900_TO_1970 = (365L * 70 + 17) * 24 * 60 * 60
    }
}
