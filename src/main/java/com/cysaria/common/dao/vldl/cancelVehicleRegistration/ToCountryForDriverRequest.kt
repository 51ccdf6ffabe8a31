package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of the to-country step when a driver takes the vehicle out: the application, the shipping
 * method, the driver type, the destination and the driver's details.
 */
@JsonClass(generateAdapter = true)
data class ToCountryForDriverRequest(
    @Json(name = "applicationRefNo")
    val applicationRefNo: String?,
    @Json(name = "shippingMethodId")
    val shippingMethodId: String?,
    @Json(name = "driverType")
    val driverType: String?,
    @Json(name = "destination")
    val destination: String?,
    @Json(name = "vehicleDriverInfo")
    val vehicleDriverInfo: VehicleDriverInfoVM?
)
