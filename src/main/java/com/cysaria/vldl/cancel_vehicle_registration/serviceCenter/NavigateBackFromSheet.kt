/*
 * Behaves the same as NavigateBackAction: each invocation calls navigateBack on the held
 * NavController.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

import androidx.navigation.NavController

internal class NavigateBackFromSheet(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() = navController.navigateBack()
}
