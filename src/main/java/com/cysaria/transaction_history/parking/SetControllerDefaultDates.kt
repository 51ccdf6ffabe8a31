/*
 * Resets both the activity and top-up date ranges on a ParkingHistoryState.Builder, each from
 * getCalculatedMonths(1) to the current date.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.common.utils.getCalculatedMonths
import com.cysaria.common.utils.getCurrentDateFormattedYMD

internal object SetControllerDefaultDates : (ParkingHistoryState.Builder) -> Unit {

    override fun invoke(builder: ParkingHistoryState.Builder) {
        // Each range gets the same bounds, but every bound comes from its own separate call.
        builder.activityDateFrom = getCalculatedMonths(1)
        builder.activityDateTo = getCurrentDateFormattedYMD()
        builder.topUpDateFrom = getCalculatedMonths(1)
        builder.topUpDateTo = getCurrentDateFormattedYMD()
    }
}
