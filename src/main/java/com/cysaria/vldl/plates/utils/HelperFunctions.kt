/*
 * Masks names and identifiers according to a MaskType, maps plate category codes to localized
 * labels, and pulls a document id out of a content URL. applyMask dispatches to one of four
 * private masking helpers. The category lookup reads string resources, so it must be called from
 * inside a composable.
 */
package com.cysaria.vldl.plates.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.constants.transferServiceConstants.MaskType

/**
 * Keeps the first word and stars every character of each later word, so "Ali Bin Omar" becomes
 * "Ali *** ****". A single word comes back unchanged.
 */
private fun maskLastName(value: String): String {
    val parts = value.split(" ", limit = 2)
    val firstName = parts.firstOrNull().orEmpty()

    val maskedLastName = parts.getOrNull(1)
        ?.split(" ")
        ?.joinToString(" ") { word -> word.map { '*' }.joinToString("") }
        .orEmpty()

    return if (maskedLastName.isNotEmpty()) "$firstName $maskedLastName" else firstName
}

/**
 * Up to 6 characters are fully starred. Lengths 7 to 10 keep 3 characters at each end with two
 * stars between. Longer values keep the first 5 and last 3 characters, so a 12-character value
 * gives 5 characters, 4 stars and 3 characters.
 */
private fun maskMiddleChars(value: String): String {
    return when (value.length) {
        in 0..6 -> value.map { '*' }.joinToString("")
        in 7..10 -> value.take(3) + "**" + value.takeLast(3)
        else -> value.take(5) + "*".repeat(value.length - 8) + value.takeLast(3)
    }
}

private fun maskAllChars(): String = "*".repeat(6)

/**
 * Values longer than 5 characters keep their first 5 and star the rest, so "Jonathan" becomes
 * "Jonat***". Shorter or blank values are returned as they are.
 */
private fun maskFirstName(value: String): String {
    return if (value.isNotBlank() && value.length > 5) {
        value.take(5.coerceAtMost(value.length)) + "*".repeat(value.length - 5)
    } else {
        value
    }
}

@Composable
fun getNameFromCategory(category: String): String {
    // Categories not listed here give an empty string.
    return  when(category){
        "CLASSICAL" -> stringResource(R.string.purchase_special_plate_classic)
        "ENTERTAINMENT_MOTORCYCLE" -> stringResource(R.string.purchase_special_plate_entertainment_motorcycle)
        "MOBILENO" -> stringResource(R.string.purchase_special_plate_based_on_mobile)
        "PRIVATE" -> stringResource(R.string.purchase_special_plate_private)
        "MOTORCYCLE" -> stringResource(R.string.purchase_special_plate_motorcycle)
        "BIRTHDATE" -> stringResource(R.string.purchase_special_plate_based_on_birthday)
        else -> ""
    }
}

/**
 * NONE returns the input unchanged, while ALL ignores the input and always yields six stars.
 */
fun applyMask(value: String, maskType: MaskType): String {
    var temp  = value
    when (maskType) {
        MaskType.FIRST -> {
            temp = maskFirstName(temp)
        }
        MaskType.MIDDLE -> {
            temp = maskMiddleChars(temp)
        }
        MaskType.LASTNAME -> {
            temp = maskLastName(value)
        }
        MaskType.ALL -> {
            temp = maskAllChars()
        }

        MaskType.NONE -> {

        }
    }
    return temp
}

/**
 * Captures the path segment between /documents/ and /content. A URL without that pattern makes
 * extractDocumentId return null.
 */
private val DOCUMENT_ID_REGEX = "/documents/([^/]+)/content".toRegex()

fun extractDocumentId(url: String): String? =
    DOCUMENT_ID_REGEX.find(url)?.groupValues?.getOrNull(1)
