/*
 * Pairs a profession code with its name, both nullable and defaulting to null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class Profession(
    val code: String? = null,
    val name: String? = null
)
