package com.cysaria.vldl.electric_scooter_license.views

import androidx.navigation.NavController

/**
 * Action that forwards to navigateBack(navController).
 */
internal class NavigateBackAction(private val navController: NavController) : Function0<Unit> {

    /**
     * Navigate back action callback
     */
    override fun invoke() {
        // Each invoke calls navigateBack once, so repeated taps call it repeatedly.
        navigateBack(navController)
    }
}
