/*
 * Defines the JSON body for a plate process request, which pairs the old and new plate info with
 * optional flags and action strings.
 */
package com.cysaria.vldl.plates.models.changePlate

import com.cysaria.vldl.dao.plates.plateReplacement.ProcessPlateInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time. Every nullable field defaults to null, so callers
 * need to supply only the reference number and both plate infos.
 */
@JsonClass(generateAdapter = true)
data class ProcessRequest(
    @Json(name = "applicationReferenceNo") val applicationReferenceNo: String,
    @Json(name = "plateCustomized") val plateCustomized: Boolean? = null,
    @Json(name = "plateChanged") val plateChanged: Boolean? = null,
    @Json(name = "oldPlateInfo") val oldPlateInfo: ProcessPlateInfo,
    @Json(name = "newPlateInfo") val newPlateInfo: ProcessPlateInfo,
    @Json(name = "oldPlateAction") val oldPlateAction: String? = null,
    @Json(name = "newPlateAction") val newPlateAction: String? = null,
    @Json(name = "lost") val lost: Boolean? = null,
    @Json(name = "damaged") val damaged: Boolean? = null
)
