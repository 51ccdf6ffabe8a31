/*
 * Calling the wrapper yields the country or state response's name, empty when null.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep

import com.cysaria.common.dao.user.CountryStateResponse

@JvmInline
internal value class CountryStateName(val it: CountryStateResponse) {
    operator fun invoke() = it.name.orEmpty()
}
