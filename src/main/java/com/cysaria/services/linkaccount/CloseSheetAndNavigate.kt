/*
 * Hides the modal sheet, then navigates to services once the suspending hide call returns.
 */
package com.cysaria.services.linkaccount

import androidx.compose.material.ModalBottomSheetState

internal suspend fun closeSheetAndNavigate(
    modalSheetState: ModalBottomSheetState,
    viewModel: LinkSalikViewModel
) {
    modalSheetState.hide()
    viewModel.navigateToServices()
}
