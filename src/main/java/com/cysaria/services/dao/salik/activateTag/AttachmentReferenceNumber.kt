/*
 * Maps one entry of AddAttachmentResult's list, pairing an integer fileUniqueNumber with a
 * reference string; both may be null.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttachmentReferenceNumber(
    @Json(name = "fileUniqueNumber")
    val fileUniqueNumber: Int?,
    @Json(name = "referenceNumber")
    val referenceNumber: String?
)
