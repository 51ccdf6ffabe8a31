/*
 * Builder step that applies one select-all value both to the select-all flag and to every entry of
 * the list for the current history type.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.common.dao.arguments.ParkingHistoryType

class SelectAllStatusUpdate(
    private val selected: Boolean
) : (ParkingHistoryState.Builder) -> Unit {

    override fun invoke(old: ParkingHistoryState.Builder): Unit = with(old) {
        isSelectAll = selected

        // Only the list of the active type changes, and the other lists keep their own selection
        // flags; the Activity branch needs a non-null list, since !! throws on null.
        when (parkingHistoryType) {
            ParkingHistoryTypes.Activity ->
                historyActivityParkingList = historyActivityParkingList?.map { activity ->
                    activity.copy(
                        isSelected = selected
                    )
                }!!
            ParkingHistoryTypes.MultiStory ->
                multiStoryHistoryList = multiStoryHistoryList.map { activity ->
                    activity.copy(isSelected = selected)
                }
            // A null top-up holder is skipped; when present, its topupHistoryList is replaced on
            // that same object and must not be null, or !! throws.
            ParkingHistoryTypes.TopUp -> {
                historyTopupParkingList?.let { history ->
                    history.topupHistoryList = historyTopupParkingList?.topupHistoryList?.map { activity ->
                        activity.copy(isSelected = selected)
                    }!!
                }
            }
            else -> {
                val historyType = ParkingHistoryType.Activity
            }
        }
    }
}
