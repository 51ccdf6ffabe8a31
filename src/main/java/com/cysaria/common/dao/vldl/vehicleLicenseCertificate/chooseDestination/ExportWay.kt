/*
 * Two export ways that Moshi reads and writes under string names identical to the constant names.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
enum class ExportWay{
    @Json(name = "SHIPPING_AGENT")
    SHIPPING_AGENT,

    @Json(name = "DRIVER_THE_VEHICLE")
    DRIVER_THE_VEHICLE,
}
