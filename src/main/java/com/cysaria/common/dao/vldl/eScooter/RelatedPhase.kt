/*
 * Describes one phase; with no arguments, the sequence is 1 and the strings are empty.
 */
package com.cysaria.common.dao.vldl.eScooter

data class RelatedPhase  (
    val phaseCode: String = "",
    val description: String = "",
    val phaseSequence: Int = 1,
    val status: String = "",
)
