package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDriverLicenseCreateJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileCreateJourneyModel
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferLearningFileToDubaiCreateJourneyResponse

/**
 * The create-journey responses of the transfer scenarios differ, but each gives the application's
 * reference number, which is all the journey model keeps.
 */
internal fun TransferDriverLicenseCreateJourneyResponse.toTransferDrivingProfileCreateJourneyModel() =
    TransferDrivingProfileCreateJourneyModel(appReferenceNo = appReferenceNo)

internal fun TransferLearningFileToDubaiCreateJourneyResponse.toTransferDrivingProfileCreateJourneyModel() =
    learningFileToDubaiCreateJourneyMapper(this)
