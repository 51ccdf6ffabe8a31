/*
 * Turns NavController.navigateUp into a no-argument callback that pops the current screen.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center

import androidx.navigation.NavController

class NavigateUpAction(private val navController: NavController) : () -> Unit {
  override fun invoke() {
    navController.navigateUp()
  }
}
