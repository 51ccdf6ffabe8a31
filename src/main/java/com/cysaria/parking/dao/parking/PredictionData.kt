/*
 * Holds one parking availability prediction read from JSON by Moshi; every field is optional and
 * defaults to null when its key is absent.
 */
package com.cysaria.parking.dao.parking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PredictionData(
    @Json(name = "GLOBALID") val globalId: String? = null,
    @Json(name = "MPARKING_UID") val mParkingUid: String? = null,
    @Json(name = "OBJECTID") val objectId: String? = null,
    @Json(name = "PREDICTED_DATE_TIME") val predictedDateTime: Long? = null,
    @Json(name = "PREDICTION_COLOR") val predictionColor: String? = null,
    @Json(name = "day") val day: String? = null,
    @Json(name = "hour") val hour: String? = null
)
