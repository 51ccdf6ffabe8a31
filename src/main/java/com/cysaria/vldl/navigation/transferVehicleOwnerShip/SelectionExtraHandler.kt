/*
 * Reopens the plate center selection route in delivery mode with no center selected, rebuilding
 * the extra from the user type and delivery category stored in the current back stack entry.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class SelectionExtraHandler(
    private val navController: NavHostController,
    private val backStackEntry: NavBackStackEntry
) : (PlateCenterSelectionViewExtra) -> Unit {
    /**
     * Setting selectedCenter to null separates this path from PlateCenterItemHandler, which sends
     * the tapped place as the selection.
     */
    override fun invoke(it: PlateCenterSelectionViewExtra) {
        PlateCenterSelectionViewRoute.navigateTo(
            navController, PlateCenterSelectionViewExtra(
                userType = PlateCenterSelectionViewRoute.getExtraArg(backStackEntry).userType,
                selectedCenter = null,
                screenType = "DELIVERY_FLOW",
                deliveryCategory = PlateCenterSelectionViewRoute.getExtraArg(backStackEntry).deliveryCategory
            )
        )
    }
}
