/*
 * Each time it is invoked, calls navigateBack on the held NavController.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

import androidx.navigation.NavController

internal class NavigateBackAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() = navController.navigateBack()
}
