/*
 * Grades a password into one of four strength levels, each carrying a display colour and a string
 * resource id. claculateStrength scans the characters once to record which classes appear. It then
 * checks the length and those classes against the shared requirement switches to get a score,
 * which a when expression maps to an entry.
 */
package com.cysaria.common.utils

import androidx.compose.ui.graphics.Color
import com.cysaria.common.R

enum class PasswordStrength(var color: Color,  var message : Int) {

    NONE(Color.Transparent, R.string.common_enter_password),
    WEAK(Color_A7A9A9 , R.string.common_enter_password),
    MEDIUM(Color_DB62B, R.string.common_enter_password),
    STRONG(Color_4FAE5E, R.string.common_enter_password);


    companion object {
        /**
         * Length must exceed this value, so the default needs at least 8 characters; these
         * switches are mutable and shared by every call.
         */
        internal var REQUIRED_LENGTH = 7
        internal var REQUIRE_SPECIAL_CHARACTERS = true
        internal var REQUIRE_DIGITS = true
        internal var REQUIRE_LOWER_CASE = true
        internal var REQUIRE_UPPER_CASE = true

        // Score: -1 empty, 1 too short or missing a required character class, 3 all requirements met
        fun claculateStrength(password: String): PasswordStrength {
            var currentScore = 0
            var specialChar = false
            var digit = false
            var upperCase = false
            var lowerCase = false


            // The else-if chain lets each character set at most one flag, and a flag already set
            // is skipped so a later check can still match.
            password.forEach { char ->

                if (!specialChar && !char.isLetterOrDigit()) {
                    specialChar = true
                } else if (!digit && char.isDigit()) {
                    digit = true
                } else if (!upperCase && char.isUpperCase()) {
                    upperCase = true
                } else if (!lowerCase && char.isLowerCase()) {
                    lowerCase = true
                }


            }

            // Example: "Abcdef1!" has 8 characters and all four classes, scoring 3 for STRONG;
            // "abc" scores 1 for MEDIUM.
            if (password.length > REQUIRED_LENGTH) {
                if ((REQUIRE_SPECIAL_CHARACTERS && !specialChar) ||
                    (REQUIRE_UPPER_CASE && !upperCase) ||
                    (REQUIRE_LOWER_CASE && !lowerCase) ||
                    (REQUIRE_DIGITS && !digit)) {
                    currentScore = 1
                } else {
                    currentScore = 2
                    if (password.length > REQUIRED_LENGTH )
                        currentScore = 3
                }
            } else if (password.isEmpty())
                currentScore = -1
            else currentScore = 1

            return when (currentScore) {
                -1 -> NONE
                0 -> WEAK
                1 -> MEDIUM
                3 -> STRONG
                else -> NONE
            }
        }
    }
}
