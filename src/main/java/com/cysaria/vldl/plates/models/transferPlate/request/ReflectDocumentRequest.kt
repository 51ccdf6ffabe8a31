package com.cysaria.vldl.plates.models.transferPlate.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body for the reflect document API.
 */
@JsonClass(generateAdapter = true)
data class ReflectDocumentRequest(
    @Json(name = "journeyReferenceNo")
    val journeyReferenceNo: String,

    @Json(name = "signatureProcessId")
    val signatureProcessId: String,

    @Json(name = "documentId")
    val documentId: String,

    @Json(name = "journeyType")
    val journeyType: String,

    @Json(name = "uaePassStatus")
    val uaePassStatus: String,

    @Json(name = "journeyOwnerType")
    val journeyOwnerType: String,

    @Json(name = "buyerUserId")
    val buyerUserId: String,
)
