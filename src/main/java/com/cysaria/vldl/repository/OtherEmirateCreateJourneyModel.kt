/*
 * Builds the same model type from the same appReferenceNo field as createJourneyModelDto, so both
 * create-journey flows yield an identical model shape.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDriverLicenseCreateJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileCreateJourneyModel

val TransferDriverLicenseCreateJourneyResponse.otherEmirateCreateJourneyModelDto: TransferDrivingProfileCreateJourneyModel
    get() {
        return TransferDrivingProfileCreateJourneyModel(appReferenceNo)
    }
