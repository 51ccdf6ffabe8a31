/*
 * Fills the plates card during a state build: marks it loaded, shows the plate count and sets its
 * button label, changing matching cards in place.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.R as CommonR
import com.cysaria.dashboard.data.MoreServiceType

class PlatesUpdate(
    private val platesNumber: String?
) : (MoreDashboardState.Builder) -> Unit {

    override fun invoke(builder: MoreDashboardState.Builder) {
        builder.run {
            services?.filter { it.type == MoreServiceType.PLATES }?.forEach { item ->

                item.isDataLoaded = true
                item.idValue = platesNumber
                item.buttonText = CommonR.string.common_my_plates
                // The card's menu opens once the user's plates are counted.
                item.showDeLink = !platesNumber.isNullOrEmpty()
                // Any salikBalance other than the exact string "0" leaves the button visible.
                item.isButtonVisible = builder.salikBalance != "0"
            }
        }
    }
}
