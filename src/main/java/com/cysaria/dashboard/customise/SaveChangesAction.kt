/*
 * Binds the view model and navigation controller so that a no-argument callback can pass saving
 * straight to the view model's saveChanges.
 */
package com.cysaria.dashboard.customise

import androidx.navigation.NavController

/**
 * Saves the customised dashboard through [CustomiseDashboardViewModel.saveChanges].
 */
internal class SaveChangesAction(private val viewModel: CustomiseDashboardViewModel,private val navController: NavController): () -> Unit {
    override fun invoke() {
        viewModel.saveChanges(navController)
        }
}
