/*
 * Maps a JSON object pairing a file name with a list of AttachmentReferenceNumber entries; the
 * list, its elements and the name may all be null.
 */
package com.cysaria.services.dao.salik.activateTag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddAttachmentResult(
    @Json(name = "attachmentReferenceNumbers")
    val attachmentReferenceNumbers: List<AttachmentReferenceNumber?>?,
    @Json(name = "fileName")
    val fileName: String?
)
