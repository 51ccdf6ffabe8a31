/*
 * Wraps the stored NavController in a no-argument callback that calls navigateBack each time it is
 * invoked.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1

import androidx.navigation.NavController

private class NavigateBackAfterError(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navigateBack(navController)
    }
}
