package com.cysaria.common.dao.vldl.cancelVehicleRegistration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of the to-emirate step: the application and the emirate the vehicle is exported to.
 */
@JsonClass(generateAdapter = true)
data class ToSelectEmirateRequest(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String?,
    @Json(name = "chartegingEmirate")
    val chartegingEmirate: String?
)
