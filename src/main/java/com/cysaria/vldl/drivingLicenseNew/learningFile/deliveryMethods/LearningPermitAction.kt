/*
 * Maps each learning-permit action to the journey types used for direct and courier delivery;
 * NewLearningPermit uses ISSUE_NEW_DRIVER_LICENSE for both.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.deliveryMethods

import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType

enum class LearningPermitAction(
    val journeyType: DriverLicenseJourneyType,
    val courierJourneyType: DriverLicenseJourneyType,
) {
    NewLearningPermit(
        DriverLicenseJourneyType.ISSUE_NEW_DRIVER_LICENSE,
        DriverLicenseJourneyType.ISSUE_NEW_DRIVER_LICENSE
    )
}
