package com.cysaria.parking.utils

/**
 * The OTP service takes a UAE mobile number as 971 followed by the number without its trunk zero
 * (0501234567 -> 971501234567); a number already in that form, or written +971/00971, is kept as
 * its digits.
 */
fun normalizeMobileNumber(mobileNumber: String): String {
    val digits = mobileNumber.filter { it.isDigit() }
    return when {
        digits.startsWith("00971") -> digits.substring(2)
        digits.startsWith("971") -> digits
        digits.startsWith("0") -> "971" + digits.substring(1)
        else -> "971$digits"
    }
}
