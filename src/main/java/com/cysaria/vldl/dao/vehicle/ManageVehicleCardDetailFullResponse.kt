/*
 * Wraps a vehicle together with the customer info returned alongside it, and the generated adapter
 * requires both objects.
 */
package com.cysaria.vldl.dao.vehicle

import com.cysaria.vldl.dao.driver.createrenewjourney.CustomerInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ManageVehicleCardDetailFullResponse(
    @Json(name = "vehicle")
    val vehicle : VehicleItemResponse,
    @Json(name = "customerInfo")
    val customerInfo : CustomerInfo
)
