/*
 * Back-click handler that reads the screen state at click time, not when the handler is built, and
 * passes it to navigateBack with the nav controller and view model.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.runtime.State
import androidx.navigation.NavController

internal class NavigateBackClick(
    private val navController: NavController,
    private val viewModel: MainRenewVehicleViewModel,
    private val state: State<RenewReplaceVehicleState>
) : Function0<Unit> {
    override fun invoke() {
        navigateBack(navController, screenStateOf(state), viewModel)
    }
}
