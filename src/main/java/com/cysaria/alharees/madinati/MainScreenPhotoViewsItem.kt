/*
 * Wraps AddPhotoViews as a lazy list item. The class holds the state, event callback, view model
 * and sheet opener, and its LazyItemScope invoke operator passes them straight through.
 */
package com.cysaria.alharees.madinati

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.common.events.CommonEvent

internal class MainScreenPhotoViewsItem(
    private val viewState: MadinatiMainScreenState,
    private val events: (CommonEvent) -> Unit,
    private val viewModel: MadinatiMainScreenViewModel,
    private val openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        AddPhotoViews(
            state = viewState,
            events = events,
            viewModel = viewModel,
            openSheet = openSheet
        )
    }
}
