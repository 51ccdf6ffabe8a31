/*
 * Wraps a NavController so that back navigation can be passed around as a plain no-argument
 * callback.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.navigation.NavController

internal class NavigateBackAction(
    private val navController: NavController,
) : () -> Unit {
    override operator fun invoke() = navController.navigateBack()
}
