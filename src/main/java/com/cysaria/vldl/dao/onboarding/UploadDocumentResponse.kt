/*
 * Moshi response body whose only field is a Long referenceId.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

data class UploadDocumentResponse(
    @Json(name = "referenceId") val referenceId: Long,
)
