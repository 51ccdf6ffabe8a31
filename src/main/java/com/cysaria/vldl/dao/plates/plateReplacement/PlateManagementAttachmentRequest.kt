/*
 * Request body tying required documents and an issue date to an application reference number.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property is nullable, so Moshi fails on a missing or null key.
 */
@JsonClass(generateAdapter = true)
data class PlateManagementAttachmentRequest(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String,
    @Json(name = "requiredDocuments")
    val requiredDocuments: List<RequiredDocument>,
    @Json(name = "issueDate")
    val issueDate: String
)
