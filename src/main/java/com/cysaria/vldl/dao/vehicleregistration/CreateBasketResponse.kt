/*
 * Result of creating a basket, with reference number, status and active phase each defaulting to
 * empty.
 */
package com.cysaria.vldl.dao.vehicleregistration

data class CreateBasketResponse(
    val basketReferenceNo: String? = "",
    val status: String? = "",
    val activePhase: String? = ""
)
