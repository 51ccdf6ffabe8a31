/*
 * Pairs a license-issue summary with a global license category read from JSON by Moshi; the
 * category object stays private, so callers can reach only its name.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.cysaria.vldl.dao.driver.detailedInfo.GlobalLicenseCategory
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailedDriverLearningFileSummaryResponse(
    @Json(name = "issueLicenseSummaryVM")
    val issueLicenseSummary: NewDriverLicenseApplicationInfoResponse?,
    @Json(name = "globalLicenseCategoryVM")
    private val globalLicenseCategory: GlobalLicenseCategory?
) {
    fun getLicenseCategory(): String? {
        return this.globalLicenseCategory?.name
    }
}
