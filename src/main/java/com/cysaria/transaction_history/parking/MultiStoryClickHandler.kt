/*
 * Forwards a tap on a multi-story history row to the view model's onClickedMultiStoryRow, passing
 * the tapped item unchanged.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.common.dao.GetMultiStoryHistoryResponse

internal class MultiStoryClickHandler(private val viewModel: ParkingHistoryViewModel) :
    (GetMultiStoryHistoryResponse) -> Unit {
    override fun invoke(item: GetMultiStoryHistoryResponse) {
        viewModel.onClickedMultiStoryRow(item)
    }

}
