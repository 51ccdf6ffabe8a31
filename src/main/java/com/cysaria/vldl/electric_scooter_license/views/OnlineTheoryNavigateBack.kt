/*
 * Back action popping the current destination off the NavController stack; its result is
 * discarded.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.navigation.NavController

internal class OnlineTheoryNavigateBack(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
