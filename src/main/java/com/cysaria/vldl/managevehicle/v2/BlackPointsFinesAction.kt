/*
 * Turns a call to ServicesDirection.navigateToBlackPointsFinesScreen into a no-argument callback,
 * with the NavHostController fixed at construction.
 */
package com.cysaria.vldl.managevehicle.v2

import androidx.navigation.NavHostController

import com.cysaria.navigation.ServicesDirection

internal class BlackPointsFinesAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        ServicesDirection.navigateToBlackPointsFinesScreen(navController)
    }
}
