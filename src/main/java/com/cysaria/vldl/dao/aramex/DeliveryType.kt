/*
 * One delivery option read from JSON: its type name, description, shipping time, availability,
 * remarks, fees and coverage text.
 */
package com.cysaria.vldl.dao.aramex

import com.cysaria.common.dao.courier.Fee
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a JSON null replaces the empty-string or empty-list default.
 */
data class DeliveryType(
    @SerializedName("deliveryType") val deliveryType: String? = "",
    @SerializedName("description") val description: String? = "",
    @SerializedName("shippingTime") val shippingTime: String? = "",
    @SerializedName("available") val available: Boolean? = null,
    @SerializedName("remarks") val remarks: List<String>? = listOf(),
    @SerializedName("fees") val fees: List<Fee>? = listOf(),
    @SerializedName("coverageAreaDescription") val coverageDescription: String? = ""
)
