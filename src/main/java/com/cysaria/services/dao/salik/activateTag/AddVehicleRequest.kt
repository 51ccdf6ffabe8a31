/*
 * Describes a JSON object with plate, vehicle and tag details, an activation key code, a traffic
 * file number, a purchase date and two flags; each JSON key matches its property name.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property is nullable, so Moshi's generated adapter throws on a null or missing key when
 * parsing.
 */
@JsonClass(generateAdapter = true)
data class AddVehicleRequest(
    @Json(name = "plateDetails")
    val plateDetails: PlateDetails,
    @Json(name = "tagActivationKeyCode")
    val tagActivationKeyCode: String,
    @Json(name = "trafficFileNo")
    val trafficFileNo: String,
    @Json(name = "tagPurchaseDate")
    val tagPurchaseDate: String,
    @Json(name = "isCompanyAllowed")
    val isCompanyAllowed: Boolean,
    @Json(name = "isTagActivationRequest")
    val isTagActivationRequest: Boolean,
    @Json(name = "vehicleDetails")
    val vehicleDetails: VehicleDetails,
    @Json(name = "tagNumber")
    val tagNumber: String
)
