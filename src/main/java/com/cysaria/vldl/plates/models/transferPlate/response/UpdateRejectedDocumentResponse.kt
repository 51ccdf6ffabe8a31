/*
 * Moshi-generated adapter parses activePhase and basketReferenceNo, and each field defaults to
 * null when its key is absent.
 */
package com.cysaria.vldl.plates.models.transferPlate.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateRejectedDocumentResponse(
    @Json(name = "activePhase")
    val activePhase: String? = null,
    @Json(name = "basketReferenceNo")
    val basketReferenceNo: String? = null
)
