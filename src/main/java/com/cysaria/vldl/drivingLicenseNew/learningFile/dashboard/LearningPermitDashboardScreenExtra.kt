/*
 * Parcelable argument bundle for the learning permit dashboard screen: an optional guest licensing
 * auth, the driver's short details, and an optional evaluation-file reference number.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class LearningPermitDashboardScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val shortDriverInfoDetails: ShortDriverInfoDetails,
    val appReferenceNoForOpenEvaluationFile: String?
) : Parcelable
