/*
 * Carries the optional guest licensing auth and the application reference number between screens
 * as a Parcelable.
 */
package com.cysaria.vldl.transferringDrivingProfile.uploadLearningFile

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferringLearningFileUploadExistingLearningFileScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String
): Parcelable
