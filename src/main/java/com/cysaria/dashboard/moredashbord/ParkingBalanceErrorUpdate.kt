/*
 * Builder step for a failed parking-balance request: it flags PARKING as errored and marks each
 * PARKING card as loaded with no balance and the unable-to-load message, leaving button visibility
 * unchanged.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.R
import com.cysaria.dashboard.data.MoreServiceType

object ParkingBalanceErrorUpdate :
    (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        builder.run {
            this.errorActionTypeList.add(MoreServiceType.PARKING)
            this.services?.filter { it.type == MoreServiceType.PARKING }?.forEach {
                it.balanceValue = null
                it.isDataLoaded = true
                it.description = R.string.common_unable_to_load_data
            }
        }
    }
}
