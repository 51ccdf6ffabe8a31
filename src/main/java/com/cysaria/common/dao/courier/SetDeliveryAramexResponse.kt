package com.cysaria.common.dao.courier

/**
 * Every field is nullable, so callers must handle a response with no deliveries, fees or status.
 */
data class SetDeliveryAramexResponse(
    val courierDeliveryResponses: List<CourierDeliveryResponse>? = null,
    val feesDetails: FeesDetails? = null,
    val status: String? = null
)
