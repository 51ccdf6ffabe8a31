/*
 * Supported languages, each with a display name and code, plus the default code.
 */
package com.cysaria.common.utils.language

enum class Languages(val designation: String, val code: String) {
    ENGLISH("English", "en"),
    ARABIC("العربية", "ar");

    companion object {

        const val LANGUAGE_CODE_DEFAULT = "en"
    }

}
