/*
 * Request body carrying only the application reference number, which cannot be null.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IssueLicenseSubmitRequest(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String
)
