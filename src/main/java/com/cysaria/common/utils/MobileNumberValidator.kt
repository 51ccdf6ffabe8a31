package com.cysaria.common.utils

/**
 * A UAE mobile number typed without its country code, checked as the user types: digits only, at
 * most nine (5XXXXXXXX).
 */
fun String.isValidMobileNumberWithoutCode(): Boolean = length <= 9 && all { it.isDigit() }
