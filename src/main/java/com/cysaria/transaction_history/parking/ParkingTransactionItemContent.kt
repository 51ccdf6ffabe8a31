/*
 * Renders the lazy-list entry at a given index as a ParkingTopupItem bound to the shared view
 * model.
 */
package com.cysaria.transaction_history.parking

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cysaria.transaction_history.dao.ParkingTopup

internal class ParkingTransactionItemContent(private val items: List<Any?>, private val viewModel: ParkingHistoryViewModel):
    LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast expects every entry to be a non-null ParkingTopup; a null or other entry throws
        // at the cast.
        ParkingTopupItem(item = items[index] as ParkingTopup, viewModel = viewModel)
    }

}
