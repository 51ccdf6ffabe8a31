/*
 * Runs as a no-argument callback that first hides the error sheet by clearing the shared flag and
 * then asks the view model to reset services, passing the navigation controller along.
 */
package com.cysaria.dashboard.customise

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

/**
 * Hides the error sheet and resets the services through [CustomiseDashboardViewModel.resetServices].
 */
internal class ResetServicesAction(private val viewModel: CustomiseDashboardViewModel,private val navController: NavController,private val isErrorSheetVisible: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        // Because the flag is cleared first, the sheet is already closed before the reset starts.
        isErrorSheetVisible.value = false
        viewModel.resetServices(navController)
        }
}
