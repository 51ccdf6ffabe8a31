/*
 * Holds the approving request status parsed into its enum type; a missing JSON field leaves it
 * null.
 */
package com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenewReplaceAmendApplicationCriteriaParamsResponse constructor(
    @Json(name = "approvingRequestStatus") val approvingRequestStatus: RenewReplaceAmendDriverLicenseApprovingRequestStatusEnum?,
)
