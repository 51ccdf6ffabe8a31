/*
 * Wraps going back as a () -> Unit that calls navigateBack with the held controller each time it
 * is invoked.
 */
package com.cysaria.vldl.changeVehicleOwnership.summaryView

import androidx.navigation.NavController

private class ScreenContentBackAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navigateBack(navController)
    }
}
