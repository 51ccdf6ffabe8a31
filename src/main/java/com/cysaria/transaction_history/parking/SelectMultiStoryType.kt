/*
 * Builder step that switches the screen to the multi-story history type, clears select-all and
 * sets the multi-story date range.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.transaction_history.daysUntilNextMonth
import com.cysaria.transaction_history.getCurrentDateFormattedMSCP

object SelectMultiStoryType : (ParkingHistoryState.Builder) -> Unit {

    override fun invoke(old: ParkingHistoryState.Builder) = with(old) {
        parkingHistoryType = ParkingHistoryTypes.MultiStory
        isSelectAll = false
        // The range end comes from the current formatted date and the start from
        // daysUntilNextMonth(1).
        toDateMSCP = getCurrentDateFormattedMSCP()
        fromDateMSCP = daysUntilNextMonth(1)
    }

}
