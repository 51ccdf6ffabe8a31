/*
 * Wraps navigation to the black points and fines screen in a no-argument callback that uses the
 * held NavController.
 */
package com.cysaria.vldl.renewVehicleLicense.guest

import androidx.navigation.NavController
import com.cysaria.navigation.ServicesDirection

internal class BlackPointsFinesAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        ServicesDirection.navigateToBlackPointsFinesScreen(navController)
    }
}
