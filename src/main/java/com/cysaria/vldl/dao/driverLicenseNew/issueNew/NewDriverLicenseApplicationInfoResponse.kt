/*
 * Parcelable Moshi model of new-license application info: raw fields stay private, three getters
 * expose service requests, and a copy overload replaces one nested value.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcelable
import com.cysaria.common.dao.vldl.ExtraCustomerInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class NewDriverLicenseApplicationInfoResponse (
    @Json(name = "journeyVM") private val journeyVM: JourneyVM?,
    @Json(name = "customerInfoJsonType") private val extraCustomerInfo: ExtraCustomerInfo? ,
    @Json(name = "serviceRequests") private val serviceRequests: ServiceRequests?,
    @Json(name = "needMedicalAssessment") private val needMedicalAssessment: Boolean?,
): Parcelable {

    /**
     * Each of these getters returns null when serviceRequests is null.
     */
    val openLearningFile : ServiceRequest?
    get() = serviceRequests?.openLearningFile

    val declareForeignLicense : ServiceRequest?
        get() = serviceRequests?.declareForeignLicense

    val issueLearningHandbook : ServiceRequest?
        get() = serviceRequests?.issueLearningHandbook

    /**
     * Only openLearningFile is rebuilt, with licenseCategory as the first argument of its copy;
     * other fields carry over, and a null serviceRequests or openLearningFile stays null.
     */
    fun copy(licenseCategory: String?) = copy(
        serviceRequests = serviceRequests?.copy(
            openLearningFile = serviceRequests?.openLearningFile?.copy(licenseCategory)
        )
    )
}
