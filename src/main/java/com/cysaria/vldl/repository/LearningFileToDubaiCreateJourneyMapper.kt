/*
 * Converts the learning-file-to-Dubai create-journey response into the journey model that the
 * create-journey dispatcher returns, copying only its referenceNo.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileCreateJourneyModel
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferLearningFileToDubaiCreateJourneyResponse

internal fun learningFileToDubaiCreateJourneyMapper(response: TransferLearningFileToDubaiCreateJourneyResponse): TransferDrivingProfileCreateJourneyModel =
    TransferDrivingProfileCreateJourneyModel(
        response.referenceNo
    )
