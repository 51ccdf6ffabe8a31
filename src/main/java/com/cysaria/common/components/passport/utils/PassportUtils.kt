/*
 * Stateless passport number check on length and edge whitespace.
 */
package com.cysaria.common.components.passport.utils

object PassportUtils {

    fun isValidPassportNumber(value: String): Boolean {
        // Needs seven or more characters; trim must remove nothing, so " 1234567" fails.
        return (value.length > 6 && value.trim().length == value.length)
    }

}
