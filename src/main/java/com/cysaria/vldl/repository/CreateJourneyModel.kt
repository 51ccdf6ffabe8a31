/*
 * Maps a journey-creation response to the create-journey model by passing only its appReferenceNo
 * to the constructor, building a new model on each property access.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDriverLicenseCreateJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileCreateJourneyModel

val TransferDriverLicenseCreateJourneyResponse.createJourneyModelDto: TransferDrivingProfileCreateJourneyModel
    get() {
        return TransferDrivingProfileCreateJourneyModel(appReferenceNo)
    }
