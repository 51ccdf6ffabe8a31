/*
 * Pops the top back stack entry of the given NavController, and the Boolean that popBackStack
 * returns is discarded.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.navigation.NavController

private class PopBackStackAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
