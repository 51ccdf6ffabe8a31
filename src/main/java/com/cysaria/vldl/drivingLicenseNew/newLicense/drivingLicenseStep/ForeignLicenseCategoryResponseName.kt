/*
 * Invoking the wrapper returns the RTA driver license category response's name, or an empty string
 * when it is null.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep

import com.cysaria.common.dao.vldl.driverLicense.RtaDriverLicenseCategoryResponse

@JvmInline
internal value class ForeignLicenseCategoryResponseName(val it: RtaDriverLicenseCategoryResponse) {
    operator fun invoke() = it.name.orEmpty()
}
