/*
 * Pairs a persona value with its type, both nullable and defaulting to null.
 */
package com.cysaria.common.dao.vldl.eScooter

data class Persona(
    val persona: String? = null,
    val type: String? = null
)
