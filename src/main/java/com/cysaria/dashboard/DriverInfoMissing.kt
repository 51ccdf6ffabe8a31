/*
 * Sets the expiry date and licence id to empty strings, not null, and adds DRIVER_LICENSE to the
 * error action list.
 */
package com.cysaria.dashboard

import com.cysaria.common.events.DashboardActionType

internal object DriverInfoMissing : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.dlExpireDate = ""
        builder.driverLicenseId = ""

        builder.errorActionTypeList.add(DashboardActionType.DRIVER_LICENSE)
    }
}
