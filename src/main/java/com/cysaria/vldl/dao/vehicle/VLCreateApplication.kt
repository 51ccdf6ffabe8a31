/*
 * Pairs a chassis number with a chosen delivery option; both fields are mutable.
 */
package com.cysaria.vldl.dao.vehicle

data class VLCreateApplication(
    var chassisNumber: String,
    var deliveryOption: DeliveryOption
)
