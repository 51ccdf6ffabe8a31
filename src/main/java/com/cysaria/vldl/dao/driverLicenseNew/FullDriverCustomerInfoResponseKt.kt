package com.cysaria.vldl.dao.driverLicenseNew

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.vldl.dao.driver.detailedInfo.DetailedDriverInfoResponse
import com.cysaria.vldl.dao.driver.detailedInfo.IndividualProfileDocument
import com.cysaria.vldl.dao.driver.detailedInfo.LicenseCustomerInfo
import com.cysaria.vldl.dao.driver.detailedInfo.Nationality

/**
 * Fixture with the photo invalid and info not updated but face matching passed, so that
 * combination can be exercised. Only nationality is filled in; every other nested field stays at
 * its default.
 */
fun getFullCustomerInfoResponseTestData(): FullDriverCustomerInfoResponse {
    return FullDriverCustomerInfoResponse(
        isPhotoValid = false,
        isInformationUpdated = false,
        isFaceMashingSuccess = true,
        response = DetailedDriverInfoResponse(
            IndividualProfileDocument(
                LicenseCustomerInfo(
                    nationality = Nationality(
                        "JOR",
                        ObjectOrStringValue.StringValue("Jordan")
                    )
                )
            )
        )
    )
}
