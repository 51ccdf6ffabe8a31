/*
 * Back action that captures the NavController and view model and passes both to the package-level
 * navigateBack function on each call.
 */
package com.cysaria.vldl.drivinglicense

import androidx.navigation.NavController

private class MainRenewScreenNavigateBackAction(
    private val navController: NavController,
    private val viewModel: MainRenewDriverViewModel
) : () -> Unit {
    override fun invoke() {
        navigateBack(navController, viewModel)
    }
}
