/*
 * Sets the driver licence id to null and drops DRIVER_LICENSE from the error action list.
 */
package com.cysaria.dashboard

import com.cysaria.common.events.DashboardActionType

internal object DriverInfoCleared : (DashboardState.Builder) -> Unit {
    override fun invoke(builder: DashboardState.Builder) {
        builder.driverLicenseId = null
        builder.errorActionTypeList.remove(DashboardActionType.DRIVER_LICENSE)
    }
}
