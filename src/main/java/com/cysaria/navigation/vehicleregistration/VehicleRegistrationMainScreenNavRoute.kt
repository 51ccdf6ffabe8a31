/*
 * Navigation contract with four entry points into the vehicle registration flow. Each takes the
 * NavController and a VehicleRegistrationExtra of the same type, so callers pick the target screen
 * by method and pass the same kind of data to each.
 */
package com.cysaria.navigation.vehicleregistration

import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.navigation.NavigationCommand

interface VehicleRegistrationMainScreenNavRoute: NavigationCommand {
    fun navigateTo(navController: NavController, extra: VehicleRegistrationExtra)
    fun navigateToCenterScreen(navController: NavController, extra: VehicleRegistrationExtra)
    fun navigateToMainSteps(navController: NavController, extra: VehicleRegistrationExtra)
    fun navigateToPaymentPendingStatus(navController: NavController, extra: VehicleRegistrationExtra)


}
