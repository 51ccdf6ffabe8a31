/*
 * Opens the plate delivery screen, carrying over the delivery category and user type from the
 * plate center selection extra of the given back stack entry; reading that extra throws if the
 * entry has no arguments.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class DeliveryScreenNavigator(
    private val navController: NavHostController,
    private val backStackEntry: NavBackStackEntry
) : () -> Unit {
    override fun invoke() {
        PlateDeliveryScreenRoute.navigateTo(
            navController,
            PlateDeliveryScreenRouteViewExtra(
                deliveryCategory = PlateCenterSelectionViewRoute.getExtraArg(backStackEntry).deliveryCategory,
                userType = PlateCenterSelectionViewRoute.getExtraArg(backStackEntry).userType,
            )
        )
    }
}
