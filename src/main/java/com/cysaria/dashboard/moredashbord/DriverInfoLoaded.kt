/*
 * Fills in the licence expiry and number from a driver info response and removes LICENSE from the
 * error list that DriverInfoCleared adds to.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.dao.vldl.GetDriverInfoDashboardResponse
import com.cysaria.dashboard.data.MoreServiceType

internal class DriverInfoLoaded(private val response: GetDriverInfoDashboardResponse?) :
    (MoreDashboardState.Builder) -> Unit {

    override fun invoke(builder: MoreDashboardState.Builder) {
        with(builder) {

            errorActionTypeList.remove(MoreServiceType.LICENSE)

            // A null response or expiry gives a non-null fallback here.
            dlExpireDate = response?.expiryDate ?: ""
            driverLicenseId = response?.licenseNo.toString()
        }

    }

}
