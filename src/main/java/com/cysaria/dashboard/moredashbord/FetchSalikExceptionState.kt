/*
 * Applied when the error handling or the unlink data load throws. It sets the same fields as
 * FetchSalikErrorState, adding SALIK to the error list and clearing the balance and id on the
 * Salik tiles.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.R
import com.cysaria.dashboard.data.MoreServiceType

internal data object FetchSalikExceptionState : (MoreDashboardState.Builder) -> Unit {

    override fun invoke(builder: MoreDashboardState.Builder) {
        with(builder) {

            errorActionTypeList.add(MoreServiceType.SALIK)

            // A null services list leaves only the error list entry, and each matching tile is
            // marked loaded with the unable-to-load text.
            services?.let { list ->
                list.filter { it.type == MoreServiceType.SALIK }
                    .forEach { salikItem ->

                        salikItem.apply {
                            balanceValue = null
                            description = R.string.common_unable_to_load_data
                            idValue = null
                            isDataLoaded = true
                        }
                    }
            }
        }
    }
}
