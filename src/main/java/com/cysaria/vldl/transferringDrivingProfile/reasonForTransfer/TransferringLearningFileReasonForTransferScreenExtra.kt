/*
 * Bundles the data passed to the reason-for-transfer screen: optional guest licensing auth, an
 * application reference number, a learning file summary and its progress entries, all parcelable
 * for navigation.
 */
package com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer

import android.os.Parcelable
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDrivingLearningFileSummaryModel
import com.cysaria.vldl.dao.transferringDrivingProfile.LearningFileProgressResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferringLearningFileReasonForTransferScreenExtra  (
    val guestLicensingAuth: LicensingAuth?,
    val appReferenceNo: String,
    val learningFileSummaryModel: ShortDrivingLearningFileSummaryModel,
    val learningFileProgressList: List<LearningFileProgressResponse>

):Parcelable
