/*
 * Builder step for a fetched parking balance: it clears the PARKING error flag, formats the
 * balance into parkingBalance, then copies that text onto each PARKING card and marks the card
 * loaded.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.dao.ParkingAccountBalanceResponse
import com.cysaria.dashboard.data.MoreServiceType

class ParkingBalanceSuccessUpdate(private val data: ParkingAccountBalanceResponse) :
    (MoreDashboardState.Builder) -> Unit {
    override fun invoke(builder: MoreDashboardState.Builder) {
        builder.run {
            this.errorActionTypeList.remove(MoreServiceType.PARKING)
            // Positive amounts are divided by 100 and given two decimals, e.g. 1250.0 becomes
            // "12.50"; zero or negative stores "0". String.format uses the default locale, so the
            // decimal separator can vary.
            this.parkingBalance =
                if (data.balanceAmount > 0)
                    String.format("%.2f", data.balanceAmount.div(100))
                else
                    "0"
        }
        // This runs after the run block, so each card gets the value formatted just above.
        builder.services?.filter { it.type == MoreServiceType.PARKING }?.forEach {
            it.balanceValue = builder.parkingBalance
            it.isDataLoaded = true
        }
    }
}
