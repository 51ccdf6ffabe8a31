package com.cysaria.common.dao.courier

/**
 * Status is null when absent; nothing here marks any particular value as success.
 */
data class CourierDeliveryResponse(
    val status: String? = null
    )
