/*
 * Pairs a participant type with a national ID, both defaulting to empty.
 */
package com.cysaria.common.dao.vldl.eScooter

data class RelatedParticipant(
    val type: String = "",
    val nationalId: String = ""
)
