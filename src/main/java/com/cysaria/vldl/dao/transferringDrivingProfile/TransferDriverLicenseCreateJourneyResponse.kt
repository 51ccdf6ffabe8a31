/*
 * Decodes applicationReferenceNo from JSON into appReferenceNo, which stays null when absent.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransferDriverLicenseCreateJourneyResponse(
    @Json(name = "applicationReferenceNo") val appReferenceNo: String?,
)
