/*
 * Checks the top-level validators isValidPassword, validateUsernamePattern and
 * PasswordSame.checkPassword with literal strings; each rejected case differs from an accepted one
 * in a single rule.
 */
package com.cysaria.utils

import com.cysaria.common.manager.usermanager.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The password and username rules of create account, change and reset password (utils/FormValidator). */
class PasswordRulesTest {

    @After
    fun clearUser() {
        // isValidPassword's outcome depends on UserManager.instance.userName, a singleton, so it
        // is reset after each test so a name set here does not fail later passwords.
        UserManager.instance.userName = ""
    }

    @Test
    fun passwordNeedsEightCharactersADigitAndASign() {
        assertTrue(isValidPassword("abcdef1!"))
        // Each rejected string breaks one rule: seven characters, no digit, no sign.
        assertFalse(isValidPassword("abcde1!"))
        assertFalse(isValidPassword("abcdefg!"))
        assertFalse(isValidPassword("abcdefg1"))
    }

    @Test
    fun passwordMayNotBeTheUserName() {
        UserManager.instance.userName = "ahmed.1!x"
        assertFalse(isValidPassword("ahmed.1!x"))
        // Changing only the last character from the user name makes the same shape of password
        // valid again.
        assertTrue(isValidPassword("ahmed.1!y"))
    }

    @Test
    fun usernameStartsWithALetterAndKeepsDotsBetweenRuns() {
        // Case matters: Ab is rejected for its capital first letter, and a.b1 passes while a..b
        // fails on the doubled dot.
        assertTrue(validateUsernamePattern.matches("a.b1"))
        assertFalse(validateUsernamePattern.matches("a..b"))
        assertFalse(validateUsernamePattern.matches("1ab"))
        assertFalse(validateUsernamePattern.matches("Ab"))
    }

    @Test
    fun confirmationMustMatchExactly() {
        assertEquals(PasswordSame.VALID, PasswordSame.checkPassword("Secret1!", "Secret1!"))
        // Only the case of the first letter differs, so the comparison is case-sensitive.
        assertEquals(PasswordSame.INVALID, PasswordSame.checkPassword("Secret1!", "secret1!"))
    }
}
