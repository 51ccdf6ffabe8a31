/*
 * Response holding one nullable reference number, read from the serviceRequestReferenceNo key.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModifyPermitChangeApplicationInfoResponse(
    @Json(name = "serviceRequestReferenceNo")
    val serviceRequestReferenceNo: String?
)
