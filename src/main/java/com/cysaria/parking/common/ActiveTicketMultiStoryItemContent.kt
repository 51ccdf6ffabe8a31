/*
 * Draws one row of a multi-story ticket lazy list. The index selects an entry from the held list,
 * and MultiStoryActiveTicketItem draws it with the shared search state and the single checkout
 * callback. The index must lie within the list's bounds.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.parking.searchParking.SearchParkingState

private class ActiveTicketMultiStoryItemContent(
    private val items: List<ActiveTicketMultiStoryResponse>,
    private val state: SearchParkingState,
    private val onClickMultiStoryCheckout: (ActiveTicketMultiStoryResponse) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        MultiStoryActiveTicketItem(items[index], state, onClickMultiStoryCheckout)
    }

}
