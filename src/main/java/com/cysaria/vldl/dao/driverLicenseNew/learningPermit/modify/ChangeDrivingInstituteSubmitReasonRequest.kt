/*
 * Request body sending an application reference and a reason key, which Moshi writes as
 * applicationReferenceNo and reason.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeDrivingInstituteSubmitReasonRequest(
    @Json(name = "applicationReferenceNo")
    val appReferenceNo: String,
    @Json(name = "reason")
    val reasonKey: String
)
