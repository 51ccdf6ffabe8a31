/*
 * Request body naming an application reference and a mobile number, both required non-null strings
 * with no defaults.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SendMessageRequest(
        @Json(name = "applicationReferenceNo") val applicationReferenceNo: String,
        @Json(name = "mobileNumber") val mobileNumber: String

)
