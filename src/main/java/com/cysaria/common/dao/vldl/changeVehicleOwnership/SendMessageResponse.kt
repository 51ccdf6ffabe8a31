/*
 * Reads back a non-null count of SMS attempts from a JSON response.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SendMessageResponse(
    @Json(name = "noOfSMSAttempts") val noOfSMSAttempts: Int
)
