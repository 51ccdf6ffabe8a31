/*
 * Suspending function object that dismisses the modal bottom sheet, resetting the view model's
 * permission-deny status before hiding.
 */
package com.cysaria.dashboard.more.rtaLocation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class CloseSheetCoroutine(private val viewModel: RTALocationsViewModel, private val bottomSheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs before hide() suspends, so the reset has already happened even if the hide
        // animation is cancelled.
        viewModel.resetPermissionDenyStatus()
        bottomSheetState.hide()
    }
}
