/*
 * One document to upload, with its matrix reference number and content under these JSON keys.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import com.squareup.moshi.Json

data class RequiredDocumentRequest (
    @Json(name = "documentMatrixRefNo")
    val documentMatrixRefNo: String? = null,
    @Json(name = "content")
    val content: String? = null
)
