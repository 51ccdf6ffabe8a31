/*
 * Pops the NavController back stack once per invoke; the Boolean that popBackStack returns is
 * discarded.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.navigation.NavController

private class NavigateBack(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
