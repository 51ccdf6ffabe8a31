/*
 * Marks the driver licence data as failed to load. It clears the expiry and licence number, adds
 * LICENSE to the error list and resets each LICENSE service tile.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.R
import com.cysaria.dashboard.data.MoreServiceType

internal data object DriverInfoCleared : (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        with(builder) {

            dlExpireDate = null
            driverLicenseId = null

            // DriverInfoLoaded removes this entry again.
            errorActionTypeList.add(MoreServiceType.LICENSE)

            // Tiles are changed in place, and a null services list skips this step.
            services?.let { list ->
                list.filter { it.type == MoreServiceType.LICENSE }.forEach { item ->

                    item.expiryDate = null
                    item.idValue = null
                    item.isDataLoaded = true
                    item.description = R.string.common_unable_to_load_data
                }
            }
        }

    }

}
