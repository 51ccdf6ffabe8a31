/*
 * Response model for a driver's learning file summary that flattens nested license-summary and
 * category data into nullable getters, where any missing link yields null.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import com.squareup.moshi.Json

data class DetailedDriverLearningFileSummaryResponse(
    @Json(name = "issueLicenseSummaryVM") private val issueLicenseSummary: IssueLicenseSummary?,
    @Json(name = "globalLicenseCategoryVM") private val globalLicenseCategory: GlobalLicenseCategory?,
) {
    /**
     * Getters recompute on every read, and every field below except vehicleCategory starts from
     * this learning file.
     */
    private val learningFile get() = issueLicenseSummary?.products?.learningFile
    val trafficFileNumber get() = learningFile?.customerInfo?.rtaUnifiedNo
    val vehicleCategory get() = globalLicenseCategory?.name
    val drivingInstituteName get() = learningFile?.learningFileInfo?.drivingInstituteSummaryInfo?.localizedName
    val expiryDate get() = learningFile?.learningFileInfo?.fileExpiryDate
    val email get() = learningFile?.customerInfo?.email
    val mobile get() = learningFile?.customerInfo?.mobile
    val name get() = learningFile?.customerInfo?.localizedFullName
}
