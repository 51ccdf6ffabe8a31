/*
 * Models an eligibility check result for a learning permit holder, and can turn its permit fields
 * into the LearningPermitData the vldl components use.
 */
package com.cysaria.common.dao.vldl

import com.cysaria.common.components.vldl.LearningPermitData
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * The first eight properties have no default and must be passed, even as null; the last six
 * default to null, so direct construction may omit them.
 */
@Parcelize
data class GetCheckEligibilityResponse(
    @Json(name = "applicationReferenceNo") val applicationReferenceNo: String?,
    @Json(name = "driverFullName") val driverFullName: String?,
    @Json(name = "drivingInstitute") val drivingInstitute: String?,
    @Json(name = "learningPermitExpiryDate") val learningPermitExpiryDate: String?,
    @Json(name = "learningPermitExpired") val learningPermitExpired: Boolean?,
    @Json(name = "trafficFileNumber") val trafficFileNumber: Int?,
    @Json(name = "learningPermitNumber") val learningPermitNumber: Int?,
    @Json(name = "driverPhoto") val driverPhoto: String?,
    @Json(name = "licenseCategory") val licenseCategory: CategoryInfo? = null,
    @Json(name = "canSwitchToCategory") val canSwitchToCategory: CategoryInfo? = null,
    @Json(name = "modificationPermitEligibility") val modificationPermitEligibility: Boolean? = null,
    @Json(name = "downloadContractEligibility") val downloadContractEligibility: Boolean? = null,
    @Json(name = "modificationOptions") val modificationOptions: ModificationOptions? = null,
    @Json(name = "branchTradeLicenseNo") val branchTradeLicenseNo: String? = null,
) : Parcelable {
    /**
     * Numbers are turned into text with Kotlin's nullable toString, so 12345 becomes "12345" and
     * null becomes "null"; a null photo becomes an empty string, while expiry date and institute
     * stay nullable.
     */
    fun toLearningPermitData(): LearningPermitData {
        return LearningPermitData(
            expiryDate = learningPermitExpiryDate,
            driverFullName = driverFullName,
            learningPermitNumber = learningPermitNumber.toString(),
            driverPhoto = driverPhoto.orEmpty(),
            trafficFileNumber = trafficFileNumber.toString(),
            drivingInstitute = drivingInstitute
        )
    }
}
