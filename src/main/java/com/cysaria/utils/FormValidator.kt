/*
 * Validates sign-up form input with top-level predicates. Single-rule password checks are combined
 * with && in isValidPassword, which stops at the first failing rule. Two whole-form checks cover
 * identity and personal details. Only the username comparison reads shared state, the current
 * UserManager instance.
 */
package com.cysaria.utils

import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.utils.isPasswordContainArabic
import com.cysaria.common.utils.isValidEmail
import com.cysaria.common.utils.isValidName

/**
 * Must start with a lowercase letter, then lowercase letters or digits, with optional dot-joined
 * segments: "ab.c1" matches, but "a..b", "a." and "1ab" do not.
 */
val validateUsernamePattern: Regex = "^[a-z][a-z0-9]*(\\.[a-z0-9]+)*$".toRegex()

fun isPasswordLengthValid(password: String, length: Int): Boolean {
    return password.length >= length
}

fun isPasswordContainUpperCaseLetter(password: String): Boolean {
    return password.any { it.isUpperCase() }
}

fun isPasswordContainSpecialCharacter(password: String): Boolean {
    return password.any { !it.isLetterOrDigit() }
}

fun isPasswordDifferentToUserName(password: String): Boolean {
    // A null or empty stored username counts as different, so the check passes.
    UserManager.instance.userName?.let {
        return it.isEmpty() || password != it
    } ?: run {
        return true
    }
}

fun isPasswordContainNumber(password: String): Boolean {
    return password.any { it.isDigit() }
}

fun isValidPassword(password: String): Boolean {
    // For example, "abcdefg1!" passes: it has 9 characters, a digit and a non-alphanumeric
    // character, unless it equals the stored username or contains Arabic.
    return isPasswordLengthValid(
        password,
        8
    ) && isPasswordContainNumber(password) && isPasswordContainSpecialCharacter(
        password
    ) && isPasswordDifferentToUserName(password) && !isPasswordContainArabic(
        password
    )
}

/**
 * The name needs at least 4 characters.
 */
fun isValidIdentifiantForm(
    name: String,
    email: String,
    firstName: String,
    lastName: String,
    nationality: String,
    accept: Boolean
) = name.length > 3 && isValidEmail(email) && accept && firstName.isNotEmpty() && lastName.isNotEmpty() && nationality.isNotEmpty()

fun isValidPersonalDetails(
    firstName: String,
    lastName: String,
    nationality: String?,
    terms: Boolean?
): Boolean {
    // A null or empty nationality fails, and terms must be exactly true, so null is rejected.
    return firstName.isNotEmpty() && isValidName(firstName) && lastName.isNotEmpty() && isValidName(
        lastName
    ) && !nationality.isNullOrEmpty() && terms == true
}
