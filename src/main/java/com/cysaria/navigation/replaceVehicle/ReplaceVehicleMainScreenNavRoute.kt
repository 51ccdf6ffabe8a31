/*
 * Adds to NavigationCommand one call that implementations use to navigate a given NavController
 * with a ReplaceVehicleExtra.
 */
package com.cysaria.navigation.replaceVehicle

import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.navigation.NavigationCommand

interface ReplaceVehicleMainScreenNavRoute:NavigationCommand{

    fun navigateTo(navController: NavController,extra:ReplaceVehicleExtra)
}
