/*
 * Bundles the inputs of the learning-file emirate selection screen into one Parcelable value that
 * can be written to an Android Bundle or Intent extra.
 */
package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.learningFile

import android.os.Parcelable

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDrivingLearningFileSummaryModel
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferReasonResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferringLearningFileSelectEmirateScreenExtra(
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val learningFileSummaryModel: ShortDrivingLearningFileSummaryModel,
    val selectedTransferReason: TransferReasonResponse
) : Parcelable
