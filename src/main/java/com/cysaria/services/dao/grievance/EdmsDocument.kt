/*
 * Moshi model of a document record in which every field is nullable, so absent JSON fields become
 * null instead of failing parsing.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EdmsDocument(
    @Json(name = "DocumentID") val documentId: Int?,
    @Json(name = "VersionID") val versionId: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "DocumentType") val documentType: String?
)
