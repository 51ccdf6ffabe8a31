/*
 * Builder step that sets the selection flag on the top-up entry with the given transaction id and
 * clears the select-all flag.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.transaction_history.dao.ParkingTopup

class TopupSelectionUpdate(
    private val item: ParkingTopup,
    private val selected: Boolean
) : (ParkingHistoryState.Builder) -> Unit {

    override fun invoke(old: ParkingHistoryState.Builder) = with(old) {
        // With no top-up holder nothing changes; otherwise the holder's list is swapped in place,
        // and a null inner list makes !! throw.
        historyTopupParkingList?.let { history ->
            history.topupHistoryList = historyTopupParkingList?.topupHistoryList?.map { activity ->
                when {
                    // Entries match by transactionId, not full equality, so a changed copy of item
                    // still matches.
                    activity.transactionId == item.transactionId -> activity.copy(isSelected = selected)
                    else -> activity
                }
            }!!
        }
        isSelectAll = false
    }
}
