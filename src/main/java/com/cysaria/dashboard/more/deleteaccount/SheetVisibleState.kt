package com.cysaria.dashboard.more.deleteaccount

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Composable function that remembers the visibility state of the bottom sheet.
 *
 * @return A MutableState<Boolean> representing the visibility state of the bottom sheet.
 */
@Composable
private fun sheetVisibleState(): MutableState<Boolean> {
    // Starts false, so the bottom sheet is hidden until a caller sets the returned state to true.
    return remember {
        mutableStateOf(false)
    }
}
