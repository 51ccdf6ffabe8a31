/*
 * Checks a candidate password against fixed rules. isValidPassword joins them with &&, so it is
 * true only when every rule passes, and checking stops at the first rule that fails. The username
 * rule reads the user's name from UserManager each time it is called.
 */
package com.cysaria.common.utils.validators

import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.utils.itContainsArabicCharacter

fun isPasswordLengthValid(password: String, length: Int) = password.length >= length

fun isPasswordContainUpperCaseLetter(password: String): Boolean {
    return password.any { it.isUpperCase() }
}

fun isPasswordContainSpecialCharacter(password: String): Boolean {
    // Any character that is neither a letter nor a digit counts, so a space satisfies this rule.
    return password.any { it.isLetterOrDigit().not() }
}

fun isPasswordDifferentToUserName(password: String): Boolean {
    val userName = UserManager.instance.userName
    // With no stored username the rule passes. Otherwise the comparison is exact and
    // case-sensitive, so "alice" differs from "Alice".
    return if (userName.isNullOrEmpty())
        true
    else password != userName
}

fun isPasswordContainNumber(password: String): Boolean {
    return password.any { it.isDigit() }
}

fun isValidPassword(password: String): Boolean {
    return isPasswordLengthValid(password, 8) &&
            isPasswordContainNumber(password) &&
            isPasswordContainSpecialCharacter(password) &&
            isPasswordContainUpperCaseLetter(password) &&
            isPasswordDifferentToUserName(password) &&
            !itContainsArabicCharacter(password)
}
