/*
 * Suspending action that hides the modal bottom sheet.
 */
package com.cysaria.parking.addVehicle.manage

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class CloseSheet(
    private val bottomSheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the sheet's hide animation completes.
     */
    override suspend fun invoke(scope: CoroutineScope) = bottomSheetState.hide()
}
