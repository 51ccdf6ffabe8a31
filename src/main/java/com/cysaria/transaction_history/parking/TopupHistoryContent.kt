/*
 * Wraps the top-up history screen as AnimatedVisibilityScope content. The scope is unused, and the
 * view model and list height pass unchanged to TopupHistoryScreen.
 */
package com.cysaria.transaction_history.parking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import com.cysaria.transaction_history.parking.topup.TopupHistoryScreen

internal class TopupHistoryContent(
    private val viewModel: ParkingHistoryViewModel,
    private val heightList: Dp
): AnimatedVisibilityScope.()-> Unit{

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        TopupHistoryScreen(viewModel, heightList)
    }
}
