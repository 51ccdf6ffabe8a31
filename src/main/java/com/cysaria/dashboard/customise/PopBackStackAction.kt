package com.cysaria.dashboard.customise

import androidx.navigation.NavController

/**
 * Navigates back from the customise dashboard screen.
 */
internal class PopBackStackAction(private val navController: NavController): () -> Unit {
    override fun invoke() {
        // Only the top destination is removed; the returned flag is ignored, so an empty back
        // stack is silently left as is.
        navController.popBackStack()
        }
}
