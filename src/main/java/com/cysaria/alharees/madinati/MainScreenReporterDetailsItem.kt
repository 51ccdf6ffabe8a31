/*
 * Wraps ReporterDetails as a lazy list item. When invoked on a LazyItemScope, it passes the stored
 * state, event callback and sheet opener on unchanged.
 */
package com.cysaria.alharees.madinati

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.common.events.CommonEvent

internal class MainScreenReporterDetailsItem(
    private val viewState: MadinatiMainScreenState,
    private val events: (CommonEvent) -> Unit,
    private val openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        ReporterDetails(
            viewState = viewState,
            events = events,
            openSheet = openSheet,
        )
    }
}
