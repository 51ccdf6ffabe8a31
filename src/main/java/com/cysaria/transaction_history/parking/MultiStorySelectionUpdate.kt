/*
 * Builder step that sets the selection flag of the matching multi-story history entry and leaves
 * the other entries unchanged.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.common.dao.GetMultiStoryHistoryResponse

class MultiStorySelectionUpdate(
    private val item: GetMultiStoryHistoryResponse,
    private val selected: Boolean
) : (ParkingHistoryState.Builder) -> Unit {

    override fun invoke(old: ParkingHistoryState.Builder) = with(old) {
        // Matching uses equality, so every entry equal to item is updated; the list is rebuilt
        // rather than edited.
        multiStoryHistoryList = this.multiStoryHistoryList.map { activity ->
            when {
                activity == item -> activity.copy(isSelected = selected)
                else -> activity
            }
        }
        // Any single change clears select-all, even if every entry ends up selected.
        isSelectAll = false
    }
}
