/*
 * Holds two optional strings, ar and en, each null unless given.
 */
package com.cysaria.common.dao.vldl.driverinfo

data class Suggestion(
    val ar: String? = null,
    val en: String? = null
)
