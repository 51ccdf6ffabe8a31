/*
 * Disposal result that resets the view model's bottom sheet when its effect is disposed.
 */
package com.cysaria.services

import androidx.compose.runtime.DisposableEffectResult

class ResetBottomSheetOnDispose(
    private val userViewModel: ServicesViewModel
) : DisposableEffectResult {
    override fun dispose() {
        userViewModel.resetBottomSheet()
    }
}
