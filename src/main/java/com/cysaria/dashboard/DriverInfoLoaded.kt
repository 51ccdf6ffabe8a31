/*
 * Clears the DRIVER_LICENSE error and copies the expiry date and licence number from the response
 * into the builder.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.vldl.GetDriverInfoDashboardResponse
import com.cysaria.common.events.DashboardActionType

internal class DriverInfoLoaded(private val response: GetDriverInfoDashboardResponse?) :
    (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.errorActionTypeList.remove(DashboardActionType.DRIVER_LICENSE)
        // A null response or a null expiry date both give an empty string, while a null licenseNo
        // gives a null id.
        val dateText = response?.run { this.expiryDate ?:"" } ?: ""
        builder.dlExpireDate = dateText
        builder.driverLicenseId = response?.licenseNo?.toString()
    }
}
