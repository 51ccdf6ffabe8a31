/*
 * Describes one delivery option with its fees, remarks, shipping time and availability, as a plain
 * data class with no Parcel support.
 */
package com.cysaria.common.dao.courier

data class DeliveryType(
    val deliveryType: String? ="",
    val description: String? ="",
    val shippingTime: String? ="",
    val available: Boolean? =null,
    val remarks: List<String>? = listOf(),
    val fees: List<Fee>? = listOf(),
    val coverageDescription: String? = "",
    val isSelected : Boolean?=null
)
