/*
 * Holds one answer option; id defaults to 0 and answer to empty.
 */
package com.cysaria.common.dao.vldl.eScooter

data class EscooterTrsAnswer(
    val id: Int? = 0,
    val answer: String? = ""
)
