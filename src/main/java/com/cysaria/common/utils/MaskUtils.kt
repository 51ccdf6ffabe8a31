package com.cysaria.common.utils

/**
 * Masks email or phone number partially.
 *
 * If the input contains '@', masks all characters before '@' except the first
 * (when more than one character precedes it).
 * If the input is longer than 6 characters, masks characters in the middle except the first 4 and last 2.
 * Otherwise, returns the input unchanged.
 *
 * @param input The email or phone number string to mask.
 * @return Masked string depending on input format.
 */
fun applyMaskToEmailOrPhone(input: String): String {
    return when {
        input.contains("@") -> {
            val atIdx = input.indexOf("@")
            val start = if (atIdx - 1 >= 1) 1 else 0
            input.replaceRange(start, atIdx, "*".repeat(atIdx - start))
        }

        input.length > 6 -> {
            // Keeps the first 4 and last 2, so "12345678" becomes "1234**78".
            input.replaceRange(4, input.length - 2, "*".repeat(input.length - 6))
        }

        else -> input
    }
}
