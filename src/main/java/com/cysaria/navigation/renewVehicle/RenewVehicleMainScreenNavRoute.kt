/*
 * Navigation contract for the vehicle renewal main screen, taking a NavController and a
 * RenewVehicleExtra, with no back-stack options.
 */
package com.cysaria.navigation.renewVehicle

import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.navigation.NavigationCommand

interface RenewVehicleMainScreenNavRoute: NavigationCommand {
    fun navigateTo(
        navController: NavController,
        extra : RenewVehicleExtra
    )
}
