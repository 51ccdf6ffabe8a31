/*
 * A no-argument callback that holds a NavController and passes it to navigateBack when invoked.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

import androidx.navigation.NavController

internal class NavigateBackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navigateBack(navController)
    }
}
