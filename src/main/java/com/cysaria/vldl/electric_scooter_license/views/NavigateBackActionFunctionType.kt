/*
 * Adapts a navigation controller into a no-argument callback that passes the same controller to
 * navigateBack on every call.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.navigation.NavController

internal class NavigateBackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navigateBack(navController)
    }
}
