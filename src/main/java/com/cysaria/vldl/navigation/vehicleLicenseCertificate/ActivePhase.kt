/*
 * Three phases that Moshi reads from and writes to JSON as strings matching each constant's name.
 */
package com.cysaria.vldl.navigation.vehicleLicenseCertificate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
enum class ActivePhase {
    @Json(name = "SELECT_VEHICLE")
    SELECT_VEHICLE,

    @Json(name = "READY_FOR_PAYMENT")
    READY_FOR_PAYMENT,

    @Json(name = "VEHICLE_INSPECTION")
    VEHICLE_INSPECTION,

}
