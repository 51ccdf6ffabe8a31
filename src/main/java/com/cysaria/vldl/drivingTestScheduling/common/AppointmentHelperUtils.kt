/*
 * Splits or reformats timestamp strings in the "yyyy-MM-dd'T'HH:mm:ss" pattern into display
 * strings. The flow extension parses one timestamp into a (date, time) pair, using java.time on
 * API 26 and above and SimpleDateFormat below that. The other two extensions reformat with
 * SimpleDateFormat directly and hand back the input string when parsing fails.
 */
package com.cysaria.vldl.drivingTestScheduling.common

import android.os.Build
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

object AppointmentHelperUtils {
	const val INPUT_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

	/**
	 * Emits a single (date, time) pair. Any exception, including a parse failure, is printed by
	 * catch, and the flow then completes without emitting, so collectors may receive nothing.
	 */
	fun String.getPairFormattedDateAndTimeFlow(): Flow<Pair<String, String>> = flow {
		val result = formatDateAndTime(this@getPairFormattedDateAndTimeFlow)
		emit(result)
	}.catch { e -> e.printStackTrace() }

	private fun formatDateAndTime(
		dateTime: String,
	): Pair<String, String> {
		// LocalDateTime and DateTimeFormatter need API 26 (O); older devices use SimpleDateFormat
		// with the same patterns.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val inputFormatter = DateTimeFormatter.ofPattern(INPUT_FORMAT, Locale.ENGLISH)
			val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
			val timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.ENGLISH)

			// Throws DateTimeParseException on text that does not match the pattern; the flow's
			// catch absorbs it.
			val dateTimeObject = LocalDateTime.parse(dateTime, inputFormatter)

			Pair(dateTimeObject.format(dateFormatter), dateTimeObject.format(timeFormatter))
		} else {
			val inputFormatter = SimpleDateFormat(INPUT_FORMAT, Locale.ENGLISH)
			val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
			val timeFormatter = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)

			val date = inputFormatter.parse(dateTime)
			// The empty pair is reached only when parse returns null; a ParseException propagates
			// to the flow's catch instead.
			if (date != null) {
				Pair(dateFormatter.format(date), timeFormatter.format(date))
			} else {
				Pair("", "")
			}
		}
	}

	@Suppress("SwallowedException")
	fun String.toFormatPhaseTrackerDateTime(): String {
		val inputFormat = SimpleDateFormat(INPUT_FORMAT, Locale.ENGLISH)
		// Unpadded month and 12-hour clock with a marker, e.g. 14:05 becomes "2:05PM".
		val outputFormat = SimpleDateFormat("dd/M/yyyy 'at' h:mmaa", Locale.ENGLISH)

		return try {
			val date = inputFormat.parse(this)
			date?.let { outputFormat.format(it) } ?: this
		} catch (ex: ParseException) {
			ex.printStackTrace()
			this
		}
	}

	fun String?.parseDateTime(
		inputFormat: String,
		outputFormat: String,
		inputLocale: Locale = Locale.ENGLISH,
		outputLocale: Locale = Locale.getDefault(),
	): String {
		// Null or blank input gives "", and unparsable input gives the input unchanged. The output
		// locale defaults to the device's, so names of months and days follow it.
		if (!isNullOrBlank()) {
			return try {
				val inputFormatter = SimpleDateFormat(inputFormat, inputLocale)
				val outputFormatter = SimpleDateFormat(outputFormat, outputLocale)
				val date = inputFormatter.parse(this)
				date?.let { outputFormatter.format(it) } ?: this
			} catch (ex: ParseException) {
				ex.printStackTrace()
				this
			}
		}
		return ""
	}
}
