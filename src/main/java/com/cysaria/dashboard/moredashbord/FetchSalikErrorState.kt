/*
 * Marks the Salik balance as failed. It adds SALIK to the error list and gives each Salik service
 * tile the unable-to-load text, with its balance and id cleared.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.R
import com.cysaria.dashboard.data.MoreServiceType

internal data object FetchSalikErrorState : (MoreDashboardState.Builder) -> Unit {

    override fun invoke(builder: MoreDashboardState.Builder) {
        with(builder) {

            errorActionTypeList.add(MoreServiceType.SALIK)

            // Tiles are changed in place, and with a null services list only the error list
            // changes.
            services?.let { list ->
                list.filter { it.type == MoreServiceType.SALIK }
                    .forEach { salikItem ->

                        salikItem.apply {
                            balanceValue = null
                            idValue = null
                            isDataLoaded = true
                            description = R.string.common_unable_to_load_data
                        }
                    }
            }
        }
    }
}
