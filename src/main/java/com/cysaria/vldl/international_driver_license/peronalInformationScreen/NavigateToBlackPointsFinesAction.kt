/*
 * Opens the black points and fines screen through ServicesDirection, always passing true as its
 * second argument.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import androidx.navigation.NavHostController
import com.cysaria.navigation.ServicesDirection

internal class NavigateToBlackPointsFinesAction(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        ServicesDirection.navigateToBlackPointsFinesScreen(navController, true)
    }
}
