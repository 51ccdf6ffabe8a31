package com.cysaria.common.utils

import java.util.regex.Pattern

// Receiver forms of the checks in Validator.kt, as the screens and state steps call them
// (value.isValidName(), email.isValidEmail(), ...). Each gives the same answer as its plain form.

fun String.isValidName(): Boolean = isValidName(this)

fun String.isValidEmail(): Boolean = isValidEmail(this)

fun String?.isValidPhoneNumber(): Boolean = isValidPhoneNumber(this)

/**
 * Latin or Arabic letters only: no digits, spaces or other characters; an empty string fails.
 */
fun String.isValidNameOnlyAlphabets(): Boolean = Pattern.matches(regexTextArabic, this)
