/*
 * Immutable request naming a basket by reference, with optional delivery choices.
 */
package com.cysaria.vldl.dao.vehicle

data class BasketJourneyRequest(
    val basketReferenceNo: String,
    val deliveryType: String? = null,

    val deliveryOption: String? = null,
)
