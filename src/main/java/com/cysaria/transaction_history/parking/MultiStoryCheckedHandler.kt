/*
 * Forwards a checkbox change on a multi-story history row to the view model, passing the new
 * checked value and the row item to onCheckedMultiStoryItem.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.common.dao.GetMultiStoryHistoryResponse

internal class MultiStoryCheckedHandler(private val viewModel: ParkingHistoryViewModel) :
    (Boolean, GetMultiStoryHistoryResponse) -> Unit {
    override fun invoke(checked: Boolean, item: GetMultiStoryHistoryResponse) {
        viewModel.onCheckedMultiStoryItem(selected = checked, item = item)
    }

}
