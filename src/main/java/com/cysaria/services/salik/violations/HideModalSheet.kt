/*
 * Suspends until the given modal bottom sheet state finishes hiding, by delegating to its hide
 * call.
 */
package com.cysaria.services.salik.violations

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideModalSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
