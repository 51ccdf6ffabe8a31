/*
 * A city code and name with optional areas, null when absent.
 */
package com.cysaria.common.dao.courier

data class DeliveryTypeCityResponse(
    val code: String,
    val name: String,
    val areas: List<AreaResponse>? = null,
)
