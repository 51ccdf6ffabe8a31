/*
 * A back-navigation action that pops the given NavController's back stack on each call.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

import androidx.navigation.NavController

internal class PopBackStackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
