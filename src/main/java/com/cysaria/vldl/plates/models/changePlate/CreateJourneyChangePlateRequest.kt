package com.cysaria.vldl.plates.models.changePlate

import com.cysaria.vldl.dao.plates.plateReplacement.RequiredDocument
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request model for create journey change plate
 * */
@JsonClass(generateAdapter = true)
data class CreateJourneyChangePlateRequest(
    @Json(name = "chassisNumber")
    val chassisNumber: String,
    @Json(name = "oldPlateAction")
    val oldPlateAction: String? = null,
    @Json(name = "requiredDocument")
    val requiredDocument: RequiredDocument? = null,
    @Json(name = "reservationPeriod")
    val reservationPeriod: Int? = null,
    @Json(name = "lostPlate")
    val lostPlate: Boolean? = null
)
