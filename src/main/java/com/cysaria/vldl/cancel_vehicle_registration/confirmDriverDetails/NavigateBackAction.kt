/*
 * Wraps navigateBack on the held NavController as a no-argument callback, such as a click handler.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails

import androidx.navigation.NavController

private class NavigateBackAction(private val navController: NavController) :
    () -> Unit {
    override fun invoke() {
        navigateBack(navController)
    }
}
