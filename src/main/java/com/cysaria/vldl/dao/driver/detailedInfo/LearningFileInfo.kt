/*
 * Moshi JSON model of a learning file's status, expiry dates and driving-institute summary, with
 * dates kept as strings.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * status and permitExpiryDate are private and default to null, so no other code can read them.
 */
@JsonClass(generateAdapter = true)
data class LearningFileInfo(
    @Json(name = "status")
    private val status: String? = null,

    @Json(name = "fileExpiryDate")
    val fileExpiryDate: String?,

    @Json(name = "permitExpiryDate")
    private val permitExpiryDate: String? = null,

    @Json(name = "drivingInstituteSummaryInfo")
    val drivingInstituteSummaryInfo: DrivingInstituteSummaryInfo?,
)
