/*
 * Renders one cell of a lazy row as a composable lambda: it looks up the center at the given index
 * and hands it to CardItem along with a click action built from the full item list.
 */
package com.cysaria.dashboard.more.rtaLocation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class RtaLocationsLazyRowCardItem(
    private val items: List<Any>,
    private val viewModel: RTALocationsViewModel,
    private val openSheet: (SelectBranchItem) -> Unit,
    private val dirty: Int,
    private val allItems: List<Any>
): @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
            // The entry must be an RtaCenters and the index must lie within items, or the cast or
            // the lookup throws.
            val item = items[index] as RtaCenters
        CardItem(item, viewModel, openSheet,
            RtaLocationsLazyRowClickAction(allItems, item, viewModel, openSheet))

    }
}
