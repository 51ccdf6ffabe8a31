/*
 * Carries a nationality code and name, each defaulting to an empty string.
 */
package com.cysaria.common.dao.vldl.eScooter

data class Nationality(
    val code: String = "", val name: String = ""
)
