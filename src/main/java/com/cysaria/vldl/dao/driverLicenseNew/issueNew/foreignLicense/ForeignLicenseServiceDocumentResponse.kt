/*
 * Top of the nested response: parameters, then foreignLicenseInfo, then translationRequired. Each
 * level is nullable, so any of them may be missing.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForeignLicenseServiceDocumentResponse(
    @Json(name = "parameters")
    val parameters: ForeignLicenseParametersResponse?
)
