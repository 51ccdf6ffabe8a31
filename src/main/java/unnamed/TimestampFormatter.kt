/*
 * Formats and parses timestamps in one ISO-like pattern with milliseconds and an RFC 822 zone
 * offset such as +0400, under the English locale. Each method builds its own SimpleDateFormat, so
 * no formatter is shared between threads. isExpired parses through parseTimestamp and compares the
 * result against the current time.
 */
package unnamed

import com.elterix.logan.Logan
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimestampFormatter {

    private val defaultLocale = Locale.ENGLISH

    fun formatCurrentTimestamp(): String {
        val calendar = Calendar.getInstance()

        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", defaultLocale).format(calendar.time)
    }

    fun parseTimestamp(timestamp: String?): Calendar? {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", defaultLocale)

        try {
            // Only ParseException is caught; a failed parse is logged and yields null.
            sdf.parse(timestamp)?.let {
                calendar.time = it
                return calendar
            }
        } catch (e: ParseException) {
            Logan.error(e)
        }

        return null
    }

    fun formatTimestamp(date: Date): String? {
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZ", defaultLocale)

            return sdf.format(date)
        } catch (e: Exception) {
            Logan.error(e)
        }

        return null
    }

    fun isExpired(expireTime: String?): Boolean {
        if (expireTime == null) {
            return false
        }

        val calendarNow = Calendar.getInstance(defaultLocale)
        val calendarExp = parseTimestamp(expireTime)

        // An unparseable expiry, like a null one, counts as not expired.
        return calendarExp?.before(calendarNow) ?: false
    }

}
