/*
 * Builder step for a failed fines request: it flags FINE as errored and puts every FINE service
 * card into a loaded error state with no balance, the unable-to-load message and a visible button.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.R
import com.cysaria.dashboard.data.MoreServiceType

object FinesCountErrorUpdate :
    (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        builder.run {
            this.errorActionTypeList.add(MoreServiceType.FINE)
            this.services
                ?.filter { it.type == MoreServiceType.FINE }
                ?.forEach {
                    it.balanceValue = null
                    it.description = R.string.common_unable_to_load_data
                    it.isDataLoaded = true
                    it.isButtonVisible = true
                }
        }
    }
}
