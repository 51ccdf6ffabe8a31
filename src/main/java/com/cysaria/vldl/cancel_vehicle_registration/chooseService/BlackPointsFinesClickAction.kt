/*
 * When invoked, asks ServicesDirection to navigate the held NavController to the black points and
 * fines screen.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseService

import androidx.navigation.NavController
import com.cysaria.navigation.ServicesDirection

internal class BlackPointsFinesClickAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        ServicesDirection.navigateToBlackPointsFinesScreen(navController)
    }
}
