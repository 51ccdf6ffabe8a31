/*
 * Holds the JSON body for a tag registration call; Moshi writes each property under its @Json key
 * and nests the profile, plate, traffic-file and vehicle objects.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All nine properties are non-null and have no defaults, so callers must supply every one, and the
 * generated adapter rejects JSON that lacks any of them.
 */
@JsonClass(generateAdapter = true)
data class TagRegisterRequest(

    @Json(name = "attachments")
    val attachments: List<RegisterAttachment>,

    @Json(name = "otpCode")
    val otpCode: String,

    @Json(name = "otpGuid")
    val otpGuid: String,

    @Json(name = "plateInfo")
    val plateInfo: PlateInfo,

    @Json(name = "profileDetails")
    val profileDetails: TagValidateProfileRequest,

    @Json(name = "tagActivationKeyCode")
    val tagActivationKeyCode: Int,

    @Json(name = "tagNumber")
    val tagNumber: Int,

    @Json(name = "trafficFileDetails")
    val trafficFileDetails: TrafficFileDetails,

    @Json(name = "vehicleDetails")
    val vehicleDetails: VehicleDetails

)
