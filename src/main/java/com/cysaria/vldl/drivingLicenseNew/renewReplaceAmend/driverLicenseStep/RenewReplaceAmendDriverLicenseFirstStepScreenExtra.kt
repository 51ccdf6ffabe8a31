/*
 * Carries the first step screen's arguments between Android components as a Parcelable. Two
 * helpers turn the nullable photo status into yes-or-no checks.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep

import android.os.Parcelable
import androidx.annotation.Keep

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper.PhotoChangeEnum
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RenewReplaceAmendDriverLicenseFirstStepScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val driverLicenseAction: DriverLicenseAction,
    val appReferenceNo:String,
    val proposedPhotoBase64: String?,
    val photoChangeEnum: PhotoChangeEnum?,
): Parcelable {

    /**
     * Both helpers return false when photoChangeEnum is null.
     */
    fun isPhotoApprovedCase() = photoChangeEnum == PhotoChangeEnum.PHOTO_APPROVED

    fun isPhotoRejectedCase() = photoChangeEnum == PhotoChangeEnum.PHOTO_REJECTED

}
