/*
 * Wraps SelectLocationView as a lazy list item. The class keeps the state, event callback, sheet
 * opener and view model, and its LazyItemScope invoke operator hands them on as they are.
 */
package com.cysaria.alharees.madinati

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.common.events.CommonEvent

internal class MainScreenSelectLocationItem(
    private val viewState: MadinatiMainScreenState,
    private val events: (CommonEvent) -> Unit,
    private val openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit,
    private val viewModel: MadinatiMainScreenViewModel
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        SelectLocationView(
            state = viewState,
            events = events,
            openSheet = openSheet,
            viewModel = viewModel
        )
    }
}
