/*
 * Request body that pairs a basket reference with the new owner's Emirates ID, mobile number,
 * supporting documents and relationship type, serialized by Moshi.
 */
package com.cysaria.vldl.plates.models.transferPlate.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is non-null and has no default, so each of the five keys is always written.
 */
@JsonClass(generateAdapter = true)
data class UpdateApplicationRequest(
    @Json(name = "basketRefNo")
    val basketRefNo: String,
    @Json(name = "newOwnerEmiratesId")
    val newOwnerEmiratesId: String,
    @Json(name = "newOwnerMobileNumber")
    val newOwnerMobileNumber: String,
    @Json(name = "applicationDocuments")
    val applicationDocuments: List<ApplicationDocument>,
    @Json(name = "relationshipType")
    val relationshipType: RelationshipType,
)
