/*
 * Builder step that sets the selection flag on the matching parking activity and clears the
 * select-all flag.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.transaction_history.dao.ParkingActivity

class ParkingActivitySelectionUpdate(
    private val item: ParkingActivity,
    private val selected: Boolean
) : (ParkingHistoryState.Builder) -> Unit {

    override fun invoke(old: ParkingHistoryState.Builder) = with(old) {
        // Requires a non-null activity list: with null, the safe call yields null and !! throws
        // NullPointerException.
        historyActivityParkingList = historyActivityParkingList?.map { activity ->
            when {
                activity == item -> activity.copy(isSelected = selected)
                else -> activity
            }
        }!!

        isSelectAll = false
    }
}
