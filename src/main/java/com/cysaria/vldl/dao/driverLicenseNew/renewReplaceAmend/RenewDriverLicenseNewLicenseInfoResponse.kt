/*
 * Carries the JSON expiry date as an unparsed string, defaulting to null when absent.
 */
package com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenewDriverLicenseNewLicenseInfoResponse constructor(
    @Json(name = "expiryDate")
    val expiryDate: String? = null,
)
