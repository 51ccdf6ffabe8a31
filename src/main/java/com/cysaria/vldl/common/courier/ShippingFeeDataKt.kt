/*
 * Turns a string into a FeeType by exact, case-sensitive name, so "STANDARD" matches but
 * "standard", unknown text or null all give null.
 */
package com.cysaria.vldl.common.courier

fun parseFeeType(value: String?): FeeType? {
    return try {
        value?.let { FeeType.valueOf(value) }
    } catch (e: IllegalArgumentException) {
        null
    }
}
