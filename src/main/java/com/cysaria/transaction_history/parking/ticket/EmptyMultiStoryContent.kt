package com.cysaria.transaction_history.parking.ticket

import androidx.compose.runtime.Composable
import com.cysaria.transaction_history.parking.EmptyHistoryText

/** Placeholder card text when the multi-storey history is empty. */
@Composable
internal fun emptyMultiStoryContent() {
    EmptyHistoryText()
}
