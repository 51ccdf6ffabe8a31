/*
 * Request body of five required strings naming the buyer, journey, document and signature process,
 * serialized by Moshi's generated adapter under matching JSON names.
 */
package com.cysaria.common.dao.vldl.changeVehicleOwnership

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReflectSpaDocumentRequest(
    @Json(name = "buyerUserId")
    val buyerUserId: String,
    @Json(name = "journeyReferenceNo")
    val journeyReferenceNo: String,
    @Json(name = "documentId")
    val documentId: String,
    @Json(name = "signatureProcessId")
    val signatureProcessId: String,
    @Json(name = "journeyOwnerType")
    val journeyOwnerType: String
)
