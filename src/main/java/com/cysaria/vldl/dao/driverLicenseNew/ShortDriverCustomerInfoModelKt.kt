/*
 * Supplies a fully populated ShortDriverCustomerInfoModel fixture built from fixed sample values.
 */
package com.cysaria.vldl.dao.driverLicenseNew

import com.cysaria.common.AppConstants
import com.cysaria.common.dao.user.getCountryResponseTestData

fun getShortDriverCustomerInfoModelTestData(): ShortDriverCustomerInfoModel {
    // Nationality is the first entry of getCountryResponseTestData(), so that list must not be
    // empty or first() throws NoSuchElementException.
    return ShortDriverCustomerInfoModel(
        fullName = "John Doe",
        mobile = "0791234567",
        email = "test.email@example.com",
        emiratesId = "7848723468912129",
        emiratesIdExpiryDate = "2028-10-20",
        customerPhotoBase64 = AppConstants.TEST_IMAGE_BASE64,
        nationality = getCountryResponseTestData().first(),
        sponsor = "Someone",
        profession = "Software Engineer"
    )
}
