package com.cysaria.dashboard.more.deleteaccount

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Composable function that remembers the visibility state of the error sheet.
 *
 * @return A MutableState<Boolean> representing the visibility state of the error sheet.
 */
@Composable
private fun sheetErrorVisibleState(): MutableState<Boolean> {
    // Initial value is false, so the error sheet starts hidden and survives recomposition but not
    // leaving composition.
    return remember { mutableStateOf(false) }
}
