/*
 * Builds a FullDriverCustomerInfoResponse fixture by nesting a LicenseCustomerInfo inside an
 * IndividualProfileDocument inside a DetailedDriverInfoResponse.
 */
package com.cysaria.vldl.dao.driverLicenseNew

import com.cysaria.common.dao.ObjectOrStringValue
import com.cysaria.vldl.dao.driver.detailedInfo.DetailedDriverInfoResponse
import com.cysaria.vldl.dao.driver.detailedInfo.IndividualProfileDocument
import com.cysaria.vldl.dao.driver.detailedInfo.LicenseCustomerInfo
import com.cysaria.vldl.dao.driver.detailedInfo.Nationality

/**
 * Fixture with only the nationality filled in; every other nested field stays empty or at its
 * default.
 */
fun getFullCustomerInfoResponseTestData(): FullDriverCustomerInfoResponse {
    // The second DetailedDriverInfoResponse argument is null, and nationality is wrapped as
    // ObjectOrStringValue.StringValue, so readers of this fixture meet the plain-string case
    // rather than the object case.
    return FullDriverCustomerInfoResponse(
        driverLicenseInfoResponse = DetailedDriverInfoResponse(
            IndividualProfileDocument(
                LicenseCustomerInfo(
                    rtaUnifiedNo = null,
                    arabicFullName = null,
                    englishFullName = null,
                    nationality = Nationality(
                        ObjectOrStringValue.StringValue("Jordan")
                    ),
                    birthdate = null,
                    mobile = null,
                    email = null,
                )
            ),
            null,
        )
    )
}
