package com.cysaria.services.delink

import androidx.compose.runtime.Composable

// Opens the success or error sheet depending on the visibility flag, then resets
// the view model's bottom sheet state. A null flag does nothing.
@Composable
fun ShowDynamicSheet(
    openErrorSheet : () -> Unit = {},
    openSuccessSheet: () -> Unit = {},
    isVisible: Boolean? = null,   // Can be null by default
    viewModel: DeLinkAccountViewModel
) {
    // This runs directly in composition, so every recomposition with a non-null flag opens the
    // sheet and resets again.
    when (isVisible) {
        true -> {
            openSuccessSheet.invoke()
            viewModel.resetBottomSheetState()
        }

        false -> {
            openErrorSheet.invoke()
            viewModel.resetBottomSheetState()
        }

        null -> {
        }
    }
}
