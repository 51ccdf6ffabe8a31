/*
 * Parcelable argument bundle for the change-driving-institute screen, holding the application
 * reference, a nullable guest auth, the current institute summary and an
 * OtherInstituteOrBranchEnum value.
 */
package com.cysaria.vldl.navigation.drivingLearningPermit.modify

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteInfoSummaryModel
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.OtherInstituteOrBranchEnum
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangeDrivingInstituteScreenExtra(
    val appReferenceNo:String,
    val guestLicensingAuth: LicensingAuth?,
    val fromDrivingInstitute: DrivingInstituteInfoSummaryModel,
    val otherInstituteOrBranchEnum: OtherInstituteOrBranchEnum
):Parcelable
