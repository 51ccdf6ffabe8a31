/*
 * Renders the multi-story history list as animated content. It reads the list from the shared
 * ParkingHistoryState and sends checkbox and row-tap events back to the same view model through
 * small handler objects.
 */
package com.cysaria.transaction_history.parking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

import com.cysaria.transaction_history.parking.ticket.MultiStoryComponent

internal class MultiStoryHistoryContent(
    private val heightList: Dp,
    private val state: State<ParkingHistoryState>,
    private val viewModel: ParkingHistoryViewModel
) : AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Reading state.value inside the composable subscribes it, so a new list in the state
        // recomposes this content.
        val item = state.value.multiStoryHistoryList

        MultiStoryComponent(
            height = heightList,
            list = item,
            onItemChecked = MultiStoryCheckedHandler(viewModel),
            onItemClicked = MultiStoryClickHandler(viewModel)
        )
    }
}
