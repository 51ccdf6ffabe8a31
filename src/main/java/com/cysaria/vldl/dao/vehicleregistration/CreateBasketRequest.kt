/*
 * Moshi-generated JSON request to create a basket, requiring only the representative type; persona
 * type and attached BasketDocuments stay null unless given.
 */
package com.cysaria.vldl.dao.vehicleregistration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateBasketRequest(
    val representativeType: String,
    val personaType: String? = null,
    val basketDocuments: List<BasketDocuments>? = null
)
