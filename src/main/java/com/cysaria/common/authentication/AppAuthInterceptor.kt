package com.cysaria.common.authentication

/**
 * Extension function for String to return fallback if string is empty
 */
internal fun String.ifNotEmptyOrElse(defaultValue: () -> String): String {
    // The fallback is evaluated only when the string is empty, so an expensive default costs
    // nothing otherwise.
    return if (this.isEmpty()) defaultValue() else this
}
