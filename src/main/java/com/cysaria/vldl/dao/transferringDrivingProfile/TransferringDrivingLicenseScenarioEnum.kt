/*
 * Lists the four transfer scenarios and pairs each with the name it has in JSON and the
 * DriverLicenseJourneyType it maps to.
 */
package com.cysaria.vldl.dao.transferringDrivingProfile

import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.moshi.SafeEnumJson

enum class TransferringDrivingLicenseScenarioEnum(
    override val enumJsonName: String,
    val journeyType: DriverLicenseJourneyType
) : SafeEnumJson {
    TRANSFERRING_DRIVER_LICENSE_TO_OTHER_EMIRATES(
        "TRANSFER_LICENSE_TO_OTHER_EMIRATES",
        DriverLicenseJourneyType.TRANSFERRING_DRIVER_LICENSE_TO_OTHER_EMIRATE
    ),
    TRANSFERRING_DRIVER_LICENSE_TO_DUBAI(
        "TRANSFER_LICENSE_TO_DUBAI",
        DriverLicenseJourneyType.TRANSFERRING_DRIVER_LICENSE_TO_DUBAI
    ),
    /**
     * Both learning-file scenarios map to NO_JOURNEY_TYPE, so journeyType cannot tell them apart,
     * and the constant itself must be checked.
     */
    TRANSFERRING_LEARNING_FILE_TO_OTHER_EMIRATES(
        "TRANSFER_LEARNING_FILE_EMIRATES",
        DriverLicenseJourneyType.NO_JOURNEY_TYPE
    ),
    TRANSFERRING_LEARNING_FILE_TO_DUBAI(
        "TRANSFER_LEARNING_FILE_TO_DUBAI",
        DriverLicenseJourneyType.NO_JOURNEY_TYPE
    );


    /**
     * Returns the JSON name instead of the constant name, so
     * TRANSFERRING_LEARNING_FILE_TO_OTHER_EMIRATES prints as TRANSFER_LEARNING_FILE_EMIRATES.
     */
    override fun toString()=enumJsonName
}
