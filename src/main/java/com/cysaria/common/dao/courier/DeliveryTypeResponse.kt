/*
 * Pairs a list of delivery types with a flag for draft service deliveries.
 */
package com.cysaria.common.dao.courier

data class DeliveryTypeResponse(
    val deliveryTypes: List<DeliveryType>,
    val hasDraftServiceDelivery: Boolean
)
