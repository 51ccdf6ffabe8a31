package com.cysaria.docs.dao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Response(
    @Json(name = "Vehicle License")
    val vehicleLicense: List<DocData>? = emptyList(),
    @Json(name = "Driving License")
    val drivingLicense: List<DocData>? = emptyList(),
    @Json(name = "Plate Ownership Certificate")
    val plateOwnerShip: List<DocData>? = emptyList()
) {
    /** The driving licences of the response, as the repository hands them on; none when absent. */
    val allDrivingLicenseList: List<DocData> get() = drivingLicense.orEmpty()
}
