/*
 * Reads one eligible flag; a missing key leaves null, not false.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlateManagementAttachmentResponse(
    @Json(name = "eligible")
    val eligible: Boolean? = null
)
