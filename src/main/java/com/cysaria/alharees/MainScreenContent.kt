/*
 * Composable function object used as scaffold content; it renders MainScreen with the view model
 * and the shared open and close sheet callbacks.
 */
package com.cysaria.alharees

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

class MainScreenContent(
    val viewModel: AlHareesViewModel,
    val openSheet: (AlHareesBottomSheetScreen) -> Unit,
    val closeSheet: () -> Unit
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(p1: PaddingValues) {
        MainScreen(
            viewModel,
            openSheet,
            closeSheet
        )
    }
}
