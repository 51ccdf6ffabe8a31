/*
 * Shared helpers for text display, number formatting and list building, each a standalone
 * top-level function with no shared state. Digit helpers turn Arabic-Indic digits into ASCII
 * before parsing, locale checks read the device default locale on each call, and span conversion
 * carries bold, italic, underline and text colour from an Android Spanned into a Compose
 * AnnotatedString.
 */
package com.cysaria.common.utils

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.core.text.TextUtilsCompat
import java.text.NumberFormat
import java.util.Locale

private const val DEFAULT_LOREM_IPSUM = "Lorem ipsum dolor sit amet"

inline fun <T> T.debugNotAllowedAccess(message: String = "Mustn't be reached here"): T = this

fun manageExtendDuration(
    duration: Int,
    totalDuration: Int
): List<String> {
    // duration is divided by 60 and subtracted from totalDuration; e.g. totalDuration 3 and
    // duration 90 give 1.5, which truncates to 1, so the list is just "1".
    val remainingDuration = totalDuration.toDouble() - (duration.toDouble() / 60)
    val item = mutableListOf<String>()

    // An exact zero remainder falls back to the full totalDuration; a negative remainder makes the
    // range empty and yields an empty list.
    val toInt = if (remainingDuration != 0.0) remainingDuration.toInt() else totalDuration

    for (i in 1..toInt) {
        item.add(i.toString())
    }

    return item
}

fun shareIntent(
    context: Context,
    appUrl: String,
    messageToShare: String
) {

    val sendIntent = Intent()

    val intent = sendIntent.apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        // The URL is appended directly after the message with no separator, so any spacing must
        // already end messageToShare.
        putExtra(Intent.EXTRA_TEXT, messageToShare + appUrl)
    }

    context.startActivity(Intent(intent))
}

fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    append(this@toAnnotatedString.toString())
    // Spans are read over the whole text; span types not handled below, and StyleSpan values such
    // as NORMAL, add no style.
    getSpans(0, length, Any::class.java).forEach {
        val start = getSpanStart(it)
        val end = getSpanEnd(it)
        when (it) {
            is StyleSpan -> when (it.style) {
                Typeface.BOLD -> addStyle(
                    SpanStyle(fontWeight = FontWeight.Bold),
                    start,
                    end
                )

                Typeface.ITALIC -> addStyle(
                    SpanStyle(fontStyle = FontStyle.Italic),
                    start,
                    end
                )

                Typeface.BOLD_ITALIC -> addStyle(
                    SpanStyle(
                        fontWeight = FontWeight.Bold,
                        fontStyle = FontStyle.Italic
                    ),
                    start,
                    end
                )
            }
            is UnderlineSpan -> addStyle(
                SpanStyle(textDecoration = TextDecoration.Underline),
                start,
                end
            )

            is ForegroundColorSpan -> addStyle(
                SpanStyle(color = Color(it.foregroundColor)),
                start,
                end
            )
        }
    }
}

fun String.formatAmountWithComma(): String {
    return map {
        // Arabic-Indic digits U+0660..U+0669 are shifted to ASCII '0'..'9' before parsing, so
        // "١٢٣٤" formats as "1,234"; anything unparsable, including an already comma-grouped
        // string, returns "0".
        if (it.code in 0x0660..0x0669) {
            (it.code - 0x0660 + '0'.code).toChar()
        } else {
            it
        }
    }
        .joinToString("")
        .toDoubleOrNull()?.let {
            // The default English instance groups with commas and keeps at most three fraction
            // digits, so 1234.5678 becomes "1,234.568".
            NumberFormat.getInstance(Locale.ENGLISH).format(it)
        } ?: "0"
}

fun isArabic(): Boolean {
    // Checks only the language code; isRtl below covers any right-to-left locale.
    return Locale.getDefault().language == "ar"
}

fun isRtl() = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
        View.LAYOUT_DIRECTION_RTL


/**
 * Extension function to replace spaces with non-breaking space
 * @return String with non-breaking spaces
 */
fun String.noWrapText(): String {
    return this.replace(" ", "\u00A0")
}

/**
 * Extension function to prefix text with a left-to-right mark
 * @return String starting with a left-to-right mark
 */
fun String.forceLTR(): String = "\u200E${this}"
/**
 * Longer strings get an uppercase first letter and a lowercased rest ("hELLO" becomes "Hello");
 * empty or one-character strings are simply uppercased.
 */
fun String.capitalizeFirstChar() : String =
    if(this.length > 1) this[0].uppercaseChar() + this.substring(1).lowercase(Locale.ROOT)
    else this.uppercase(Locale.ROOT)

/**
 * Only the last occurrence is replaced: "a-b-c".replaceLast("-", "+") gives "a-b+c"; without
 * oldValue the string is returned as is.
 */
fun String.replaceLast(oldValue: String, newValue: String) =
    if (lastIndexOf(oldValue) >= 0) substringBeforeLast(oldValue) +
            newValue + substringAfterLast(oldValue)
     else this


fun formatToEmirateId(input:String): String {
    val invoiceNumberPattern = Regex("(\\d{3})(\\d{4})(\\d{7})(\\d{1})")
        // Any hyphen is taken to mean the input is already formatted, so it is returned untouched.
        if (input.contains("-"))
            return input
        return formatToEmirateIdString(input)
}

/**
 * Splits the first 15 characters into 3-4-7-1 groups, so "123456789012345" becomes
 * "123-4567-8901234-5"; characters past index 14 are dropped and shorter input throws
 * StringIndexOutOfBoundsException.
 */
fun formatToEmirateIdString(input: String): String {
    val part1 = input.substring(0, 3)
    val part2 = input.substring(3, 7)
    val part3 = input.substring(7, 14)
    val part4 = input[14]

    return "$part1-$part2-$part3-$part4"
}

fun converNumberArabicToEnglish(input: String): String {
    val result = StringBuilder()
    for (char in input.toCharArray()) {
        var code = char.code
        // Codes 1632..1641 are the Arabic-Indic digits; subtracting 1584 maps them to 48..57,
        // ASCII '0'..'9', so ٧ (1639) becomes '7' (55).
        if (code in 1632..1641) {
            code -= 1584
        }
        result.append(code.toChar())
    }
    return result.toString()
}

/**
 * Null collections are skipped; elements keep argument order and duplicates stay.
 */
fun <T> combineAll(vararg collections: Collection<T>?): List<T> {
    val combinedList = mutableListOf<T>()
    for (collection in collections) {
        collection?.let { combinedList.addAll(it) }
    }
    return combinedList
}
fun generateLoremIpsum(words: Int): String {
    require(words > 0) { "Number of words must be positive" }
    return try {
        // A non-positive count throws IllegalArgumentException from require; an empty sequence or
        // any exception from LoremIpsum falls back to the default phrase.
        LoremIpsum(words).values.firstOrNull() ?: DEFAULT_LOREM_IPSUM
    } catch (e: Exception) {
        DEFAULT_LOREM_IPSUM
    }
}
