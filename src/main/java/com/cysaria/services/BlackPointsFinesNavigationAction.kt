/*
 * Packs the ServicesDirection black-points-fines navigation into a no-argument callback bound to
 * one NavController.
 */
package com.cysaria.services

import androidx.navigation.NavController
import com.cysaria.navigation.ServicesDirection

internal class BlackPointsFinesNavigationAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        ServicesDirection.navigateToBlackPointsFinesScreen(navController)
    }
}
