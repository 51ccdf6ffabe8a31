/*
 * Builder step that stores the given multi-story history entry as the selected one and raises the
 * flag that shows its detail sheet.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.common.dao.GetMultiStoryHistoryResponse

class MultiStoryDetailUpdate(
    private val multiStory: GetMultiStoryHistoryResponse
) : (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(old: ParkingHistoryState.Builder)  = with(old){
        showDetailSheetOfMSCP  = true
        selectedMSCP  = multiStory
    }
}
