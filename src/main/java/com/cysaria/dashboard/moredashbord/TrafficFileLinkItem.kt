/*
 * Supplies a lazy-list item that asks the user to link a traffic file. When the state's traffic
 * file number is an empty string, it shows a LinkTrafficFileCard inside the outer ColumnScope's
 * AnimatedVisibility, then a 16dp spacer. The card's click goes to the view model's common event
 * handler.
 */
package com.cysaria.dashboard.moredashbord

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.bottomsheet.linktrafficfile.LinkTrafficFileCard
import com.cysaria.common.events.DeLinkEvents

internal class TrafficFileLinkItem(
    private val columnScope: ColumnScope,
    private val state: State<MoreDashboardState>,
    private val viewModel: MoreDashboardViewModel
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        // A null number shows nothing, and so does any non-empty number; only "" shows the card
        // and spacer.
        if (state.value.trafficFileNumber != null && state.value.trafficFileNumber!!.isEmpty()) {
            columnScope.AnimatedVisibility(
                visible = true
            ) {
                // Sends the LinkTrafficFile constant's name as the event string.
                LinkTrafficFileCard(
                    onClick = viewModel::handleCommonEventListener,
                    event = DeLinkEvents.LinkTrafficFile.name,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
