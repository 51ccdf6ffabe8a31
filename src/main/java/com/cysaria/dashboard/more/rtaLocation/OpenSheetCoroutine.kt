/*
 * Suspending function object that records which sheet to display in shared state, then shows the
 * modal bottom sheet with that content.
 */
package com.cysaria.dashboard.more.rtaLocation

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class OpenSheetCoroutine(private val sheet: RTALocationsBottomSheet, private val bottomSheetState: ModalBottomSheetState, private val currentBottomSheet: MutableState<RTALocationsBottomSheet>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Set before show() suspends, so the sheet already holds the new content while it slides
        // in.
        currentBottomSheet.value = sheet
        bottomSheetState.show()
    }
}
