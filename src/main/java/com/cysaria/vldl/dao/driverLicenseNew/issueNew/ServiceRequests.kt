/*
 * Groups up to three service requests, each read from the JSON key of its service type; a key
 * missing from the payload leaves that property null.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ServiceRequests(
    @Json(name = "OPEN_LEARNING_FILE") val openLearningFile: ServiceRequest?,
    @Json(name = "DECLARE_FOREIGN_LICENSE") val declareForeignLicense: ServiceRequest?,
    @Json(name = "ISSUE_LEARNING_HANDBOOK") val issueLearningHandbook: ServiceRequest?
) : Parcelable
