/*
 * Invoking the wrapper returns the global driver license category response's name, or an empty
 * string when it is null.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep

import com.cysaria.common.dao.vldl.driverLicense.GlobalDriverLicenseCategoryResponse

@JvmInline
internal value class GlobalLicenseCategoryName(val it: GlobalDriverLicenseCategoryResponse) {
    operator fun invoke() = it.name.orEmpty()
}
