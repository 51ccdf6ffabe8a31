/*
 * Holds en and ar strings for a name, defaulting to empty rather than null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class NationalityName(
    val en: String = "",
    val ar: String = ""
)
