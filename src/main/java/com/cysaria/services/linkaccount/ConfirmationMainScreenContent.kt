/*
 * Adapts ConfirmationScreen into an object that is invoked as a composable with PaddingValues.
 */
package com.cysaria.services.linkaccount

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

internal class ConfirmationMainScreenContent(
    private val viewModel: LinkSalikViewModel,
    private val openSheet: (BottomSheetConfirmation) -> Unit
){
    @Composable
    operator fun invoke(it: PaddingValues) {
        // Events go to viewModel.handleEvents through a bound reference, and openSheet is passed
        // on so the screen can request a BottomSheetConfirmation.
        ConfirmationScreen(
            viewModel,
            viewModel::handleEvents,
            openSheet
        )
    }
}
