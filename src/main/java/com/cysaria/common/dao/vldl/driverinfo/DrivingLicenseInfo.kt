/*
 * Holds the summary licence fields read by Moshi and derives an active or expired status from the
 * expiry date. Name and photo are set in code and are Transient, so Java serialization skips them.
 */
package com.cysaria.common.dao.vldl.driverinfo

import com.cysaria.common.dao.vldl.DrivingLicenseStatus
import com.cysaria.common.utils.isDateExpired
import com.squareup.moshi.Json
import java.io.Serializable
import kotlin.jvm.Transient

data class DrivingLicenseInfo(
    @Json(name = "licenseNo") val licenseNo: String?,
    @Json(name = "expiryDate") val expiryDate: String?,
    @Json(name = "location") val placeOfIssue: String? = null,
    @Json(name = "issueDate") val issueDate: String? = null,
    @Transient val driverFullName: String? = null,
    @Transient val driverPhoto: Photo? = null
) : Serializable {
    /**
     * Computed once on first read and then cached, which holds because expiryDate never changes.
     */
    val status by lazy {
        if (isDateExpired(expiryDate)) DrivingLicenseStatus.EXPIRED
        else DrivingLicenseStatus.ACTIVE
    }
}
