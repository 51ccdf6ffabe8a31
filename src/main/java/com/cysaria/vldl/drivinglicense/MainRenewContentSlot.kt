/*
 * Wraps the renew/replace licence screen body as a composable slot. It reads `state.value` during
 * composition, so the body recomposes whenever the screen state changes, and passes that value
 * with the view model and nav controller.
 */
package com.cysaria.vldl.drivinglicense

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController

internal class MainRenewContentSlot(
    private val viewModel: MainRenewDriverViewModel,
    private val navController: NavController,
    private val state: State<RenewReplaceDriverState>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        MainRenewReplaceDriverLicenseContent(
            state.value,
            viewModel,
            navController
        )
    }
}
