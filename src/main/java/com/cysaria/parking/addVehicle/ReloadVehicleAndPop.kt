/*
 * First sets the view model's reload-vehicle tag, then pops the navigation back stack once.
 */
package com.cysaria.parking.addVehicle

import androidx.navigation.NavController

private class ReloadVehicleAndPop(
    private val viewModel: AddNewVehicleViewModel,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        viewModel.setReloadVehicleTag()
        navController.popBackStack()
    }
}
