/*
 * Renders one MoreDashboardService as a ServiceCard: clicks go to the view model's common event
 * handler, sheet requests go to openSheet, and the card gets the current state value.
 */
package com.cysaria.dashboard.moredashbord

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.cysaria.dashboard.data.MoreDashboardService

@Composable
private fun ServiceCardContent(
    service: MoreDashboardService,
    viewModel: MoreDashboardViewModel,
    openSheet: (MoreDashboardBottomSheet) -> Unit,
    state: State<MoreDashboardState>
) {

    ServiceCard(
        service = service,
        onClick = viewModel::handleCommonEventListener,
        getTollQuoteEvent = remember(openSheet) {
            {
                // Remembered with openSheet as key, so this lambda is rebuilt only when openSheet
                // changes.
                openSheet(
                    MoreDashboardBottomSheet.TollQuickActionSheet
                )
            }
        },
        showSheet = openSheet,
        state = state.value
    )
}
