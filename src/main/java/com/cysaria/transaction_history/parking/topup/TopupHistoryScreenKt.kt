/*
 * Renders the top-up history list in a height-bounded column. It reads state from
 * ParkingHistoryViewModel and hands the list plus the view model to ParkingTransactionList.
 */
package com.cysaria.transaction_history.parking.topup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysaria.transaction_history.parking.ParkingHistoryViewModel
import com.cysaria.transaction_history.parking.ParkingTransactionList

@Composable
fun TopupHistoryScreen(viewModel: ParkingHistoryViewModel, heightList: Dp) {

    // Collecting as state recomposes this screen on each new uiState value.
    val state by viewModel.uiState.collectAsState()

    Column(
        modifier = Modifier.heightIn(min = 188.dp, max = heightList),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // If historyTopupParkingList or its topupHistoryList is null, an empty ArrayList is
        // passed, so the list renders with no rows.
        val topupHistoryList = state.historyTopupParkingList?.topupHistoryList ?: ArrayList()
        ParkingTransactionList(topupHistoryList, viewModel)
    }
}
