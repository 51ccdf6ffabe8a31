/*
 * Top-level helpers that turn date-time text or epoch millis into display strings, shift or
 * compare dates, and measure parsed times against the device clock. Most work through
 * java.text.SimpleDateFormat; a few use java.time, some behind an API-level check. Each call
 * builds its own formatter and shares no state, so the helpers can be called in any order and from
 * any thread. Some pin the zone to Asia/Dubai and others use the device default zone. On bad
 * input, some return null, "", false, 0 or the input itself, while others let the parse exception
 * escape.
 */
package com.cysaria.common.utils

import android.os.Build
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.compose.ui.text.intl.Locale as ComposeLocale
import androidx.compose.ui.text.toLowerCase

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * Used by getCurrentTime; the space before the comma is part of the output, and "hh" with "a"
 * gives a 12-hour clock with an am/pm marker.
 */
private const val currentTimePattern = "dd.MM.yyyy , hh:mm a"
private const val time12HourPattern = "hh:mm a"
private const val dubaiZone = "Asia/Dubai"
private const val violationDatePattern = "MM/dd/yyyy"
private const val weekdayMonthDayYearTimeFormat = "EEEE, MMMM dd.yyyy hh:mma"
private const val otpDatePattern = "dd/MM/yyyy"
const val dayMonthYearTimeWithSpaces = "dd MMM yyyy hh:mm:ss a"
const val dayMonthYearTimeWithHyphens = "dd-MMM-yyyy hh:mm:ss a"

const val yearMonthFormat = "yyyyMM"
/**
 * Has no fraction or zone fields, and SimpleDateFormat.parse(String) reads only a leading match,
 * so any text after the seconds is ignored.
 */
const val iso8601TimestampFormat = "yyyy-MM-dd'T'HH:mm:ss"
const val fullMonthYearFormat = "MMMM yyyy"

fun getDate(): String {
    // Locale.ENGLISH fixes the digits regardless of device language; the date is today's in the
    // device zone.
    val sdf = SimpleDateFormat(otpDatePattern, Locale.ENGLISH)
    return sdf.format(Date())
}

fun getTimePlusMinutes(minutes: Int): String {
    // Adds the signed minute count to the current device time, formats it on a 12-hour clock and
    // lower-cases the result, so "03:15 PM" becomes "03:15 pm"; a negative count moves backwards.
    return SimpleDateFormat(time12HourPattern).format(Calendar.getInstance().apply { add(Calendar.MINUTE, minutes) }.time).toLowerCase(ComposeLocale.current)
}

fun getCurrentTime(): String {
    return SimpleDateFormat(currentTimePattern).format(Date())
}

fun formatHolidayStartTime(timestamp: Long): String {
    val dubaiTimeZone = TimeZone.getTimeZone(dubaiZone)
    // Whatever the device zone, the epoch millis are shown as Asia/Dubai wall time with English
    // day and month names; the marker follows the minutes with no space, as in "02:30PM".
    val dubaiDateFormat = SimpleDateFormat(weekdayMonthDayYearTimeFormat, Locale.ENGLISH).apply {
        timeZone = dubaiTimeZone
    }
    return dubaiDateFormat.format(Date(timestamp))
}

fun checkParkingExpired(
    expireTime: String,
    differenceTime: String
): Boolean {
    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        TODO("VERSION.SDK_INT < O")
    } else {

        val now = ZonedDateTime.now(ZoneId.systemDefault())
        // differenceTime must be an ISO-8601 duration such as "PT30M", or Duration.parse throws.
        val differenceDuration = Duration.parse(differenceTime)

        // ISO_DATE_TIME into a ZonedDateTime requires an offset or zone in the text.
        val nowSourceTimezoneWithDay =
            ZonedDateTime.parse(expireTime, DateTimeFormatter.ISO_DATE_TIME)
        val nowDistantTimezoneWithDubai = nowSourceTimezoneWithDay
            .withZoneSameInstant(ZoneId.of("Asia/Dubai"))
        // Duration.between compares instants, so the zone conversion above leaves the result
        // unchanged. Example: now 10:00 and PT30M gives a reference of 09:30. An expiry at 09:45
        // is +15 min, so false; an expiry at 09:15 is negative, so true.
        val duration = Duration.between(now.minus(differenceDuration), nowDistantTimezoneWithDubai)
        return duration.isNegative
    }

}

fun isTicketExpired(
    expireTime: String,
    differenceTime: String
): Boolean {
    // Same inputs and arithmetic as checkParkingExpired, with no API-level branch.
    val differenceDuration = Duration.parse(differenceTime)
    val now = ZonedDateTime.now(ZoneId.systemDefault())
    val nowSourceTimezoneWithDay =
        ZonedDateTime.parse(expireTime, DateTimeFormatter.ISO_DATE_TIME)
    val nowDistantTimezoneWithDubai = nowSourceTimezoneWithDay
        .withZoneSameInstant(ZoneId.of("Asia/Dubai"))
    val duration = Duration.between(now.minus(differenceDuration), nowDistantTimezoneWithDubai)
    // This is the negation of checkParkingExpired's result, so true means the expiry is at or
    // after now minus the difference; an exact tie returns true.
    return !duration.isNegative
}


fun getCurrentDateTimeInDubai(): String {
    val dubaiZone = ZoneId.of("Asia/Dubai")
    // LocalDateTime.now(zone) takes the Dubai wall clock, and the formatters carry no locale, so
    // digits and the am/pm marker follow the device default locale.
    val nowDubai = LocalDateTime.now(dubaiZone)
    val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    val timeFormatter = DateTimeFormatter.ofPattern("hh:mm a")
    val currentDate = nowDubai.format(dateFormatter)
    val currentTime = nowDubai.format(timeFormatter)
    return "$currentDate, $currentTime"
}

fun getCurrentDateTimeInDubaiInDDMMMYYY(): String {
    val dubaiZone = ZoneId.of("Asia/Dubai")
    val nowDubai = LocalDateTime.now(dubaiZone)
    // The combined output uses the same letters as dayMonthYearTimeWithSpaces, with the month
    // abbreviation localised by the device default locale.
    val dateFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
    val timeFormatter = DateTimeFormatter.ofPattern("hh:mm:ss a")
    val currentDate = nowDubai.format(dateFormatter)
    val currentTime = nowDubai.format(timeFormatter)
    return "$currentDate $currentTime"
}

fun convertNolStringToDate(value: String): String {
    // Writes the raw input to the error log on every call.
    Log.e("value",value)
    val inputFormat = SimpleDateFormat(iso8601TimestampFormat)
    val dateOnlyInputFormat = SimpleDateFormat("yyyy-MM-dd")
    // A "T" picks the timestamp parser, and anything else must be a plain yyyy-MM-dd date; both
    // branches emit dd/MM/yyyy. Any offset in the timestamp is ignored, so the time is read in the
    // device zone. A parse failure throws ParseException.
    return if (value.contains("T")) {
        val outputFormat = SimpleDateFormat("dd/MM/yyyy")
        val date = inputFormat.parse(value)
        outputFormat.format(date as Date)
    } else {
        val outputFormat = SimpleDateFormat("dd/MM/yyyy")
        val date = dateOnlyInputFormat.parse(value)
        outputFormat.format(date as Date)
    }


}

fun convertNolStringToDateByNFC(value: String): String {
    Log.e("value", value)
    // Only the leading yyyy-MM-dd is read, so a trailing time part is ignored rather than
    // rejected.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd")
    val date = inputFormat.parse(value)
    val formatter = SimpleDateFormat("dd/MM/yyyy")
    return formatter.format(date as Date)

}


fun convertStringToDateDDMM(value: String): String? {
    // Any exception, including a parse failure, becomes null instead of propagating.
    return try {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = inputFormat.parse(value)
        val formatter = SimpleDateFormat("dd.MM.yyyy")
        formatter.format(date as Date)
    } catch (e: Exception) {
        null
    }
}

fun addMonthsToDate(currentDate: String, monthsToAdd: Int): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    val calendar = Calendar.getInstance()
    calendar.time = dateFormat.parse(currentDate)!!
    // Calendar clamps the day to the target month's length, so day 31 plus one month into a 30-day
    // month yields day 30; a negative count subtracts months.
    calendar.add(Calendar.MONTH, monthsToAdd)
    return dateFormat.format(calendar.time)
}

/**
 * The input must match pattern, because the same formatter parses and formats.
 */
fun addDaysToDate(currentDate: String, daysToAdd: Int,pattern: String = "dd.MM.yyyy"): String {
    val dateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
    val calendar = Calendar.getInstance()
    calendar.time = dateFormat.parse(currentDate)!!
    // daysToAdd counts the start day itself: 1 returns the same date, 7 returns six days later,
    // and 0 returns the previous day.
    calendar.add(Calendar.DAY_OF_MONTH, daysToAdd-1)
    return dateFormat.format(calendar.time)
}

fun getCurrentDateFormatted(): String {
    val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)
    return dateFormat.format(Calendar.getInstance().time)
}

fun getCurrentDateFormattedYMD(): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    return dateFormat.format(Calendar.getInstance().time)
}

fun calculateTimeDifferenceSwitchVehicle(lastSwitchDate: String): String {
    // The input is read as Asia/Dubai local time; "S" is a millisecond count, so ".5" means 5 ms.
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S")
    formatter.timeZone = TimeZone.getTimeZone("Asia/Dubai")
    val startDate = formatter.parse(lastSwitchDate)

    SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").timeZone = TimeZone.getTimeZone("Asia/Dubai")
    // Calendar.getInstance(zone).time is just the current instant; the zone does not affect the
    // subtraction below.
    val currentDate = Calendar.getInstance(TimeZone.getTimeZone("Asia/Dubai")).time

    val timeDifferenceMillis = currentDate.time - startDate.time
    // Integer division truncates to whole elapsed minutes.
    val minutesDifference = timeDifferenceMillis / (1000 * 60)
    // Gives the minutes left in a 60-minute window: 25 elapsed gives "35", and 60 or more gives
    // "0". A start in the future makes the elapsed value negative, so -5 gives "65".
    return if (minutesDifference <= 60) (60 - minutesDifference.toInt()).toString() else "0"
}



fun calculateStatusSeasonalParkingExpirePermit(expiryDate: String): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    val currentDate = Calendar.getInstance().time
    // The expiry is midnight at the start of that day in the device zone.
    val expiryDateParsed = dateFormat.parse(expiryDate)
    val difference = expiryDateParsed?.let { expiryDate ->
        val diffInMillis = expiryDate.time - currentDate.time
        // Truncates toward zero. At 15:00 with expiry at tomorrow's midnight, only 9 hours remain,
        // so the value is 0. Seven days and 9 hours give 7.
        val diffInDays = (diffInMillis / (24 * 60 * 60 * 1000)).toInt()
        diffInDays
    }
    // More than 7 is "active", 1 to 7 is "expiring in", and 0, negative or null is "expired".
    return if (difference != null && difference > 7) "active"  else if(difference != null && (difference in 1..7))"expiring in" else "expired"
}

fun calculateStatusPodExpirePermit(expiryDate: String): String {
    // Same classification as the seasonal version, but the input is dd/MM/yyyy.
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
    val currentDate = Calendar.getInstance().time
    val expiryDateParsed = dateFormat.parse(expiryDate)
    val difference = expiryDateParsed?.let { expiryDate ->
        val diffInMillis = expiryDate.time - currentDate.time
        val diffInDays = (diffInMillis / (24 * 60 * 60 * 1000)).toInt()
        diffInDays
    }
    return if (difference != null && difference > 7) "active"  else if(difference != null && (difference in 1..7))"expiring in" else "expired"
}

fun formatDate(
    inputDate: String,
    inputFormat: String,
    outputFormat: String,
    locale: Locale = Locale.ENGLISH
): String {
    val inputDateFormat = SimpleDateFormat(inputFormat, locale)
    val outputDateFormat = SimpleDateFormat(outputFormat, locale)
    // Both patterns use the same locale, and ParseException propagates to the caller.
    val date = inputDateFormat.parse(inputDate)
    return outputDateFormat.format(date)
}

fun getCurrentAbbreviatedDayName(): String {
    val calendar = Calendar.getInstance()
    val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
    val daysOfWeek =
        arrayOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus one. The names are
    // fixed English whatever the locale.
    return daysOfWeek[dayOfWeek - 1]
}

fun getCurrentHourInDubai(): Int {
    val timeZone = TimeZone.getTimeZone("Asia/Dubai")
    val calendar = Calendar.getInstance(timeZone)
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    // HOUR_OF_DAY is 0 to 23; hour 0 becomes 24, so the range is 1 to 24. For example, 00:30 gives
    // 24 and 13:10 gives 13.
    return if (hour == 0) 24 else hour
}

fun getFormatDateString(dateString: String): String {
    // Blank-but-not-empty input reaches the parser and throws ParseException.
    if(dateString.isEmpty()){
        return ""
    }else{
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val outputFormat = SimpleDateFormat("d MMM yyyy, hh:mm a")
        val date = inputFormat.parse(dateString)
        // Device default zone and locale apply to both parsing and output.
        return outputFormat.format(date ?: Date())
    }

}

fun getParkingHistoryFormatDateString(dateString: String): String {
    if(dateString.isEmpty()){
        return ""
    }
    else {
        // The "T" form must carry three fraction digits and a zone offset, and that offset sets
        // the instant. The space-separated form is read in the device zone.
        if(dateString.contains("T")){
          val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
          val outputFormat = SimpleDateFormat("d MMM yyyy, hh:mm a")
          val date = inputFormat.parse(dateString)
          return outputFormat.format(date ?: Date())
      } else{
          val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
          val outputFormat = SimpleDateFormat("d MMM yyyy, hh:mm a")
          val date = inputFormat.parse(dateString)
          return outputFormat.format(date ?: Date())
      }
  }
}


fun convertArabicDateToEnglish(arabicDate: String): String {
    // Parses with the Arabic locale, then re-emits the same pattern with the English locale.
    // Output goes to standard output, not the Android log, and any failure returns "".
    val arabicFormat = SimpleDateFormat("dd.MM.yyyy", Locale("ar"))
    val englishFormat = SimpleDateFormat("dd.MM.yyyy", Locale("en"))

    return try {
        val date = arabicFormat.parse(arabicDate)
        val englishDate = englishFormat.format(date)

        println("Arabic Date: $date")
        println("English Date: $englishDate")

        englishDate
    } catch (e: Exception) {
        println("Error parsing or formatting date: ${e.message}")
        ""
    }
}

fun getCalculatedMonths(month: Int): String {
    val calendar = GregorianCalendar()
    // Subtracts whole months from today in the device zone; a negative argument moves forward,
    // with the same day clamping as addMonthsToDate.
    calendar.add(Calendar.MONTH, -month)
    val date: Date = calendar.time
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    return dateFormat.format(date).toString()
}

fun isDateExpired(dateString: String?, inputFormat: String = "yyyy-MM-dd"): Boolean {
    return try {
        val sdf = SimpleDateFormat(inputFormat)
        // A null input leaves date null, and Date.after(null) throws NullPointerException, which
        // the catch turns into false; unparsable text is also false.
        val date = dateString?.let { sdf.parse(it) }
        val currentDate = Date()
        // The default pattern parses to midnight at the start of that day, so a date equal to
        // today is already expired once the day has begun.
        currentDate.after(date)
    } catch (e: Exception) {
        false
    }
}


fun parseAndFormatSimpleDateString(
    value: String,
    locale: Locale = Locale.ENGLISH,
): String? {
    // Round-trips a yyyy-MM-dd value. SimpleDateFormat is lenient by default, so out-of-range
    // fields roll over instead of failing; a failed parse gives null.
    return parseAndFormatDateString(value, "yyyy-MM-dd", "yyyy-MM-dd", locale)
}

fun parseAndFormatDateString(
    value: String,
    inputFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS",
    outputFormat: String = "yyyy-MM-dd",
    locale: Locale = Locale.ENGLISH,
): String? {

    val inputFormatter = SimpleDateFormat(inputFormat, locale)

    val outputFormatter = SimpleDateFormat(outputFormat, locale)
    // runCatching turns any exception into null, just as a null result from parse does.
    return runCatching {
        val date = inputFormatter.parse(value)
        date?.let { outputFormatter.format(it) }
    }.getOrNull()
}

fun getLastMonthDateFromCurrentDay(
    format: String = "dd/MM/yyyy",
    months: Int = 1
): String {
    val dateFormat = SimpleDateFormat(format, Locale.ENGLISH)
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.MONTH, -months)
    return dateFormat.format(calendar.time)
}

fun getDaysAgo(
    format: String = "dd/MM/yyyy",
    days: Int = 14
): String {
    val dateFormat = SimpleDateFormat(format, Locale.ENGLISH)
    val calendar = Calendar.getInstance()
    // Calendar.add on DAY_OF_YEAR carries across year boundaries, so 14 days before early January
    // lands in the previous December.
    calendar.add(Calendar.DAY_OF_YEAR, -days)
    return dateFormat.format(calendar.time)
}

fun getFormattedDate(
    timeInMillis: Long,
    format: String = "dd/MM/yyyy"
): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timeInMillis
    val dateFormat = SimpleDateFormat(format, Locale.ENGLISH)
    // DateFormat.format accepts the Long as a Number of epoch millis and renders it in the device
    // zone.
    return dateFormat.format(calendar.timeInMillis)
}

fun getDateViolation(): String {
    // Month first, unlike getDate's day-first pattern.
    val sdf = SimpleDateFormat(violationDatePattern, Locale.ENGLISH)
    return sdf.format(Date())
}

fun findDaysBetween2Dates( startDate: String ="", endDate: String="", days : Int ,format:String = "dd/MM/yyyy"): Boolean{
  val formatter = SimpleDateFormat(format, Locale.ENGLISH)
   // Neither parse is inside a try, so the default "" arguments or any other bad text throw
   // ParseException.
   val convertedStartDate = formatter.parse(startDate)
   val convertedEndDate = formatter.parse(endDate)
   if(convertedStartDate!= null && convertedEndDate!= null){
       // abs makes the argument order irrelevant, and division truncates to whole days. For
       // example, the 1st and 15th of one month are 14 apart, so true when days is 14.
       val diffInMillies = abs(convertedStartDate.time - convertedEndDate.time)
       val daysDifference = diffInMillies / (24 * 60 * 60 * 1000)
        return daysDifference.toInt() <= days
    }
 return false
}

fun findDaysBetween2Date( startDate: String ="", endDate: String="",  format:String = "dd/MM/yyyy"):Int{
    // Zero is returned both for equal dates and when either string fails to parse.
    var daysDifference = 0
  val formatter = SimpleDateFormat(format, Locale.ENGLISH)
  try {
      val convertedStartDate = formatter.parse(startDate)
      val convertedEndDate = formatter.parse(endDate)

      if(convertedStartDate!= null && convertedEndDate!= null){
          val diffInMillies = abs(convertedStartDate.time - convertedEndDate.time)
            daysDifference = (diffInMillies / (24 * 60 * 60 * 1000)).toInt()
      }
  }catch (_: ParseException){

  }

 return daysDifference
}

fun convertToDubaiTime(
    timestamp: String,
    outputFormat: String = "hh:mm a, dd.MM.yyyy"
): String {
    // XXX accepts "Z" or an offset such as "+04:00", and that offset fixes the parsed instant.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    val date = inputFormat.parse(timestamp)
    inputFormat.timeZone = TimeZone.getTimeZone(dubaiZone)
    // The output is always Asia/Dubai wall time, in the device default locale.
    val outputFormatter = SimpleDateFormat(outputFormat).apply { timeZone = TimeZone.getTimeZone(dubaiZone) }


    return outputFormatter.format(date)
}

fun getCurrentDateTime(format: String = "yyyy-MM-dd HH:mm:ss"): String {
    val sdf = SimpleDateFormat(format, Locale.ENGLISH)
    // Formats the current instant as Asia/Dubai wall time in English, whatever the device zone.
    sdf.timeZone = TimeZone.getTimeZone(dubaiZone)
    return sdf.format(Date())
}

@RequiresApi(Build.VERSION_CODES.N)
fun convertToDubaiTimestamp(timestamp: String): Long {
    // Pattern letter X is accepted by SimpleDateFormat only from API 24, so older releases fall
    // back to ZZZZZ.
    val inputFormat: SimpleDateFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
    } else {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
    }

    val date = inputFormat.parse(timestamp)
    inputFormat.timeZone = TimeZone.getTimeZone(dubaiZone)


    // The epoch millis depend only on the offset written in the text.
    return date.time
}

@RequiresApi(Build.VERSION_CODES.N)
fun calculateSprCheckInTime(timeString: String): Long {
    val checkInTimestamp = convertToDubaiTimestamp(timeString)
    val currentTimestamp = System.currentTimeMillis()

    // abs counts a check-in in the future the same as one in the past.
    val timeDifference = abs(checkInTimestamp - currentTimestamp)
     if(timeDifference <= 7200000){
         // Returns whole seconds left in the 7200000 ms window. For example, 1,800,000 ms elapsed
         // leaves 5,400,000 ms, which returns 5400; outside the window the result is 0.
         val time =  7200000 - timeDifference
         return  time / 1000
    }
    return 0

}

@RequiresApi(Build.VERSION_CODES.N)
fun calculateSprCheckInTimeLongFormat(timestamp: Long): Long {
    // Same window arithmetic as calculateSprCheckInTime, starting from epoch millis instead of
    // text.
    val checkInTimestamp = timestamp
    val currentTimestamp = System.currentTimeMillis()

    val timeDifference = abs(checkInTimestamp - currentTimestamp)
    if(timeDifference <= 7200000){
        val time =  7200000 - timeDifference
        return  time / 1000
    }
    return 0

}


fun calculateCheckoutHours(checkInDateTime: String): Int {
    var inputFormat: SimpleDateFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ENGLISH)
    } else {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.ENGLISH)
    }
    // The zone applies only where the text carries no offset; an offset in the text takes
    // precedence.
    inputFormat.timeZone = TimeZone.getTimeZone(dubaiZone)
    val currentDateTime = Calendar.getInstance()
    val checkInDateTimeCalendar = Calendar.getInstance()
    checkInDateTimeCalendar.time = inputFormat.parse(checkInDateTime)

    // Partial hours are rounded up, with a minimum of one hour
    val hoursDifference =
        (currentDateTime.timeInMillis - checkInDateTimeCalendar.timeInMillis) / (1000.0 * 60 * 60)
    // For example, 1.2 hours elapsed gives 2 and 0.1 gives 1; a check-in in the future gives a
    // non-positive ceiling, which is raised to 1.
    return maxOf(kotlin.math.ceil(hoursDifference).toInt(), 1)
}

fun calculateAutoRenewSprTicketMinutesLeft(checkInTime: String): Int {
    val format = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)

    // The text has no offset, so it is read as Asia/Dubai local time.
    format.timeZone = TimeZone.getTimeZone(dubaiZone)

    val currentDate = Date()
    val startDate = format.parse(checkInTime)
    val timeDifferenceMillis = abs(currentDate.time - startDate?.time!!.toLong())

    // Elapsed minutes modulo 60, so 130 minutes elapsed gives 10.
    val minutesDifference = timeDifferenceMillis / (1000 * 60) % 60

    // Range 1 to 60: 130 minutes gives 50, and a whole number of hours gives 60, never 0.
    return 60 - minutesDifference.toInt()
}

fun calculateAutoRenewSprTicket(checkInTime: String): Int {
    val format = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)
    format.timeZone = TimeZone.getTimeZone(dubaiZone)
    val currentDate = Date()
    val startDate = format.parse(checkInTime)
    val timeDifferenceMillis = abs(currentDate.time - startDate?.time!!.toLong())
    // Returns the same remainder, 0 to 59, so for the same input and instant it and
    // calculateAutoRenewSprTicketMinutesLeft sum to 60.
    val minutesDifference = timeDifferenceMillis / (1000 * 60) % 60

    return minutesDifference.toInt()
}

 fun formatCicoSprTime(inputDateTime: String): String {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    val outputFormat = SimpleDateFormat("dd.MM.yyyy, hh:mm a", Locale.ENGLISH)
     // The input is read as Asia/Dubai time, but the output formatter keeps the device default
     // zone, so the displayed wall time shifts on devices outside that zone.
     inputFormat.timeZone = TimeZone.getTimeZone(dubaiZone)
    val date = inputFormat.parse(inputDateTime)

    return outputFormat.format(date)
}

fun convertTextToDate(
    inputDate: String,
    dateFormatPattern: String = "yyyy-MM-dd",
    locale: Locale = Locale.ENGLISH
): Date? {
    return try {
        // Any exception prints its stack trace and yields null.
        SimpleDateFormat(dateFormatPattern, locale).parse(inputDate)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun formatDateTime(
    inputValue: String?,
    inputFormat: String,
    outputFormat: String,
    outputFormatBelowAndroidO: String? = null,
    inputLocale: Locale = Locale.ENGLISH,
    outputLocale: Locale = Locale.ENGLISH,
    isParsedByDate: Boolean = true
): String? {
    // Null, empty or whitespace-only input returns null before any parsing.
    if (inputValue.isNullOrBlank()) {
        return null
    }

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
            val inputFormatter = DateTimeFormatter.ofPattern(inputFormat, inputLocale)
            val outputFormatter = DateTimeFormatter.ofPattern(outputFormat, outputLocale)

            if (isParsedByDate) {
                // Applies only when the input pattern is exactly "yyyy-MM-dd": widening to
                // midnight lets an output pattern with "HH" print "00". Any other output pattern
                // must use date fields only.
                if (inputFormat == "yyyy-MM-dd" && outputFormat.contains("HH")) {
                    val localDateTime = LocalDate.parse(inputValue, inputFormatter).atStartOfDay()
                    localDateTime.format(outputFormatter)
                } else {
                    val localDate = LocalDate.parse(inputValue, inputFormatter)
                    localDate.format(outputFormatter)
                }
            } else {
                // With isParsedByDate false, both patterns must describe a time of day only.
                val localTime = LocalTime.parse(inputValue, inputFormatter)
                localTime.format(outputFormatter)
            }

        } catch (e: DateTimeParseException) {
            e.printStackTrace()
            inputValue
        }
    } else {
        try {
            val sdf = SimpleDateFormat(inputFormat, inputLocale)
            // outputFormatBelowAndroidO, when given, replaces outputFormat on this
            // SimpleDateFormat path.
            val sdfTime = SimpleDateFormat(outputFormatBelowAndroidO ?: outputFormat, outputLocale)
            val date = sdf.parse(inputValue)
            date?.let { sdfTime.format(it) }
        } catch (e: ParseException) {
            e.printStackTrace()
            inputValue
        }
    }
}

fun convertDateYYYYMMDD(inputDate: String): String {
    return try {
        // Uses the device default locale for both patterns; any failure prints a stack trace and
        // returns "".
        val inputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = inputFormat.parse(inputDate)
        outputFormat.format(date)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/** The same test, called on the date text. */
@JvmName("isDateTextExpired")
fun String?.isDateExpired(inputFormat: String = "yyyy-MM-dd"): Boolean = isDateExpired(this, inputFormat)
