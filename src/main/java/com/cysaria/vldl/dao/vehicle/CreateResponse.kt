/*
 * Immutable holder of an application reference, two boolean flags and the active phase.
 */
package com.cysaria.vldl.dao.vehicle

data class CreateResponse(
    val applicationRefNo: String,
    val sellerLoggedIn: Boolean,
    val ownedPlate: Boolean,
    val activePhase: String
)
