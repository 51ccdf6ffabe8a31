/*
 * Document type record with id, description and code, each nullable and defaulting to null.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

data class DocumentType(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "documentTypeCode")
    val documentTypeCode: String? = null
)
