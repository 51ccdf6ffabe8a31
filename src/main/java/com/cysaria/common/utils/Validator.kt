/*
 * Input validation for email, passwords, names and phone numbers, each a regex constant paired
 * with a check. Pattern.matches and Regex.matches need the whole input to match, while
 * itContainsArabicCharacter uses find, so one Arabic character anywhere suffices.
 */
package com.cysaria.common.utils

import java.util.regex.Pattern

const val EMAIL_REGEX = "^[A-Za-z](.*)([@]{1})(.{1,})(\\.)(.{1,})"
const val regexPassword = "^(?=.*[a-z,A-Z])(?=.*\\d)(?=.*[~!@#\$%&*()\\[_=+\\-{}|\\];:,.<>/?])[A-Za-z\\d~!@#\\[\$%&*()\\-_=+{}|\\];:,.<>/?]{8,20}"
const val regexUserName = "[a-z]+[a-z0-9.]+[a-z0-9]"
const val regexName = "^[a-zA-Z\\d\\p{InArabic}]+$"

const val regexTextArabic = "^[a-zA-Z\\p{InArabic}]+$"
const val regexArabic =  "\\p{InArabic}"
const val regexOnlyArabicCharacters = "[\\u0621-\\u064A\\s]*"
const val regexArabicOrSpecialCharacter = ".*[\\p{InArabic}\\u0600-\\u06FF\u00A3β¥©€®™].*|.*[^\\x00-\\x7F].*"

fun isValidEmail(email: String): Boolean {
    val regex = EMAIL_REGEX.toRegex()
    return regex.matches(email)
}

/**
 * Null fails but an empty string passes, since no character is checked; isDigit accepts any
 * Unicode digit.
 */
fun isValidPhoneNumber(phone: String?): Boolean {
    if (phone == null) return false
    for (char in phone) {
        if (!char.isDigit()) return false
    }
    return true
}

fun isValidUserNameFormat(userName: String) = Pattern.matches(
    regexUserName, userName
)
fun isValidName(name: String) = Pattern.matches(
    regexName, name
)

fun isValidRegexPassword(password: String) = Pattern.matches(
    regexPassword, password
)

fun isPasswordContainArabic(password: String) = Pattern.matches(
    regexArabicOrSpecialCharacter, password
)

fun isValidUserName(value: String) = Pattern.matches(regexTextArabic, value)

fun itContainsArabicCharacter(value: String) = Pattern.compile(
    regexArabic
).matcher(value).find()


fun isContainOnlyArabicCharacters(name: String): Boolean =
    Pattern.matches(regexOnlyArabicCharacters, name)



/**
 * Removes only the space character; tabs and line breaks stay.
 */
fun String.removeWhitespaces(): String = this.replace(" ", "")
