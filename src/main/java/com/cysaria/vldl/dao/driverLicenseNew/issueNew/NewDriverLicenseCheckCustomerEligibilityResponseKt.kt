/*
 * Supplies a sample eligibility response for the case where no DHA request is needed.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.cysaria.common.dao.getGeneralJourneyResponseTestData
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType

/**
 * With requiredDhaRequest false and no submit response, referenceNo resolves to "RTA_123456789"
 * from the active journey in both remaining branches. The createDoctorApplication data is never
 * used as the reference.
 */
fun getCheckCustomerEligibilityForNewDriverLicenseResponseTestData(): NewDriverLicenseCheckCustomerEligibilityResponse
{
    return NewDriverLicenseCheckCustomerEligibilityResponse(
        checkEligibility = CheckEligibilityResponse(
            requiredDhaRequest = false,
            activeJourney = NewDriverLicenseActiveJourneyResponse(
                journeyType = DriverLicenseJourneyType.ISSUE_NEW_DRIVER_LICENSE.journeyType,
                appReferenceNo = "RTA_123456789",
                serviceRequestNo = null,
                rtaPaymentReference = "PAY_123456789"
            )
        ),
        createDoctorApplication =  getGeneralJourneyResponseTestData(),
        submitDoctorApplication = null
    )
}
