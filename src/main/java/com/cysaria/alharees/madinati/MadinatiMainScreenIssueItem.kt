/*
 * Lazy-list item that shows the issue details for the given screen state, passing the event
 * handler and sheet opener straight through to IssueDetailsView.
 */
package com.cysaria.alharees.madinati

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cysaria.common.events.CommonEvent

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun LazyItemScope.MadinatiMainScreenIssueItem(
    viewState: MadinatiMainScreenState,
    events: (CommonEvent) -> Unit,
    openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit,
) {
    IssueDetailsView(viewState, events, openSheet)
}
