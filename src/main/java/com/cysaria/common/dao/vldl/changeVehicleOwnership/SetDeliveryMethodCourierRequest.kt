/*
 * Request body that Moshi serializes to choose the plate delivery type for an application.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi writes the properties under the JSON keys in their annotations.
 */
@JsonClass(generateAdapter = true)
class SetDeliveryMethodCourierRequest(
    @Json(name = "applicationRefNo")
    val applicationReferenceNo: String,
    @Json(name = "plateDeliveryType")
    val plateDeliveryType: String,
)
