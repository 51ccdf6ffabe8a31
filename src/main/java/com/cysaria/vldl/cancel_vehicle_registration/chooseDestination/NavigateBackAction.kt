/*
 * Click handler that calls the shared navigateBack helper with the stored NavController.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

import androidx.navigation.NavController

class NavigateBackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navigateBack(navController)
    }
}
