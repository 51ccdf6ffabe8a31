/*
 * Moshi-generated request body for a health certificate submission; appReferenceNo is sent under
 * the key applicationReferenceNo, together with the hasHealthIssue answer.
 */
package com.cysaria.vldl.dao.driverLicenseNew.doctorHealth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DoctorHealthCertificateSubmitApplicationRequest(
    @Json(name = "applicationReferenceNo") val appReferenceNo: String,
    @Json(name = "hasHealthIssue") val hasHealthIssue: Boolean
)
