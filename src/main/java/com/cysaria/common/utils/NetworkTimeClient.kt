/*
 * Asks an NTP server over UDP for the time and returns Unix epoch milliseconds, or null on any
 * failure. getCurrentNetworkTime runs on the IO dispatcher, sends one 48-byte request, reads the
 * reply into the same buffer, then applies extractNtpTime and convertNtpTimeToUnixTime in that
 * order.
 */
package com.cysaria.common.utils

import android.util.Log
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetworkTimeClient {
    private const val NTP_SERVER = "time.google.com"
    private const val NTP_PORT = 123
    private const val NTP_PACKET_SIZE = 48
    private const val NTP_TIMESTAMP_DELTA = 2208988800L
    private const val TIMEOUT_MS = 3000

    suspend fun getCurrentNetworkTime(): Long? = withContext(Dispatchers.IO) {
        try {
            val buffer = ByteArray(NTP_PACKET_SIZE)
            buffer[0] = 0x1B

            val address = InetAddress.getByName(NTP_SERVER)
            val socket = DatagramSocket()

            socket.use {
                it.soTimeout = TIMEOUT_MS

                val request = DatagramPacket(buffer, buffer.size, address, NTP_PORT)
                it.send(request)

                // The reply overwrites the request buffer in place; no reply within three seconds
                // makes receive throw, which the catch turns into null.
                val response = DatagramPacket(buffer, buffer.size)
                it.receive(response)

                val ntpTime = extractNtpTime(buffer)
                return@withContext convertNtpTimeToUnixTime(ntpTime)
            }
        } catch (e: Exception) {
            Log.w("NetworkTimeClient", "Error getting network time", e)
            return@withContext null
        }
    }

    private fun extractNtpTime(buffer: ByteArray): Long {
        var seconds = 0L
        var fraction = 0L

        // Байты 40-43 - целые секунды
        for (i in 40..43) {
            // Masking with 0xFF stops negative bytes sign-extending, so the four bytes form an
            // unsigned big-endian 32-bit value.
            seconds = seconds shl 8 or (buffer[i].toLong() and 0xFF)
        }

        // Байты 44-47 - дробная часть
        for (i in 44..47) {
            // The fraction counts 1/2^32 seconds, so 0x80000000 becomes 500 ms below.
            fraction = fraction shl 8 or (buffer[i].toLong() and 0xFF)
        }

        // Конвертируем в миллисекунды
        return (seconds * 1000L) + (fraction * 1000L / 0x100000000L)
    }

    private fun convertNtpTimeToUnixTime(ntpTime: Long): Long {
        // Убираем смещение между эпохами NTP (1900) и Unix (1970)
        return ntpTime - (NTP_TIMESTAMP_DELTA * 1000L)
    }
}
