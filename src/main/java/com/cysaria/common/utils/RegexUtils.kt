/*
 * Pattern strings and a compiled regex for matching digit-only identifiers; the lookarounds make
 * each match stand alone between whitespace or the ends of the text.
 */
package com.cysaria.common.utils

import kotlin.text.Regex
import kotlin.text.RegexOption

object RegexUtils {
    const val NON_DIGIT_CHAR_REGEX = "\\D"
    const val DRIVING_LICENSE_REGEX = "(?<!\\S)\\d{7}(?!\\S)"
    const val EMIRATES_ID_REGEX = "(?<!\\S)\\d{3}-\\d{4}-\\d{7}-\\d{1}(?!\\S)"
    const val TRAFFIC_FILE_CODE_REGEX = "(?<!\\S)\\d{8}(?!\\S)"

    val TAG_NUMBER_REGEX = Regex("\\d{7,9}", RegexOption.IGNORE_CASE)
}
