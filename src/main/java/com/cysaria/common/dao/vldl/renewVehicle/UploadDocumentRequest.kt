/*
 * Upload body linking documents to a basket and an application; only the document list is required
 * and has no default.
 */
package com.cysaria.common.dao.vldl.renewVehicle

import com.squareup.moshi.Json

data class UploadDocumentRequest (
    @Json(name = "basketReferenceNo")
    val basketReferenceNo: String? = null,
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String? = null,
    @Json(name = "requiredDocuments")
    val requiredDocuments: List<RequiredDocumentRequest>
)
