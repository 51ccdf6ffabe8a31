/*
 * Reads the nullable "foreignLicenseInfo" JSON object, the level that holds the
 * translation-requirement flag.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForeignLicenseParametersResponse(
    @Json(name = "foreignLicenseInfo")
    val foreignLicenseInfo: ForeignLicenseInfoResponse?
)
