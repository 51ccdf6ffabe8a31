/*
 * Maps the JSON key "translationRequired" to a nullable flag saying whether a legalized
 * translation letter is needed.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForeignLicenseInfoResponse(
    @Json(name = "translationRequired")
    val isLegalizedTranslationLetterRequired: Boolean?
)
