/*
 * Its only method needs both a NavController and an UpdateVehicleInformationExtra, so callers must
 * build the extra before navigating.
 */
package com.cysaria.navigation.updateVehicleInfo

import androidx.navigation.NavController

import com.cysaria.navigation.NavigationCommand

interface UpdateVehicleInfoMainScreenNavRoute : NavigationCommand {
    fun navigateTo(navController: NavController, extra: UpdateVehicleInformationExtra)
}
