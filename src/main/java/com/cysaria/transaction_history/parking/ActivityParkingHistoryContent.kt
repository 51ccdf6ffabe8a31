/*
 * Wraps the activity parking history screen as an AnimatedVisibilityScope lambda object so it can
 * be passed as animated content. The scope argument is ignored, and the view model and list height
 * go straight through.
 */
package com.cysaria.transaction_history.parking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import com.cysaria.transaction_history.parking.ticket.ActivityParkingHistoryScreen

internal class ActivityParkingHistoryContent(private val viewModel: ParkingHistoryViewModel, private val heightList: Dp): AnimatedVisibilityScope.()-> Unit{

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        ActivityParkingHistoryScreen(viewModel, heightList)
    }
}
