/*
 * Wraps the "parameters" JSON object, so the approving request status is reached through this
 * nullable parameters field.
 */
package com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenewReplaceAmendApplicationCriteriaResponse constructor(
    @Json(name = "parameters") val parameters: RenewReplaceAmendApplicationCriteriaParamsResponse?,
)
