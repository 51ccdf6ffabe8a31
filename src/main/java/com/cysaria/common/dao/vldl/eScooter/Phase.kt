/*
 * Holds one phase's code, description, sequence and status, defaulting to empty strings and zero.
 */
package com.cysaria.common.dao.vldl.eScooter

data class Phase(
    val phaseCode: String = "",
    val description: String = "",
    val phaseSequence: Int = 0,
    val status: String = ""
)
