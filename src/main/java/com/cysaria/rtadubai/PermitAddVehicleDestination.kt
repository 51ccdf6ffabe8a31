/*
 * Composes the permit add-vehicle screen. It rebuilds the starting PermitAddNewVehicleArguments
 * from a JSON string in the entry's arguments and passes it to the screen, together with the
 * NavHostController and a Hilt view model.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.cysaria.common.dao.PermitAddNewVehicleArguments
import com.cysaria.parking.addVehicle.permit.PermitAddVehicleScreen
import com.cysaria.parking.addVehicle.permit.PermitAddVehicleViewModel

internal class PermitAddVehicleDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The value is null when the entry has no arguments bundle or no string under the
        // "argument" key.
        val json = backStackEntry.arguments?.getString("argument")
        // Gson maps the JSON onto the arguments class; when json is null, parsing is skipped and
        // argument stays null.
        val argument = json?.let { Gson().fromJson(it, PermitAddNewVehicleArguments::class.java) }
        // Without a passed argument the screen starts from default vehicle arguments
        PermitAddVehicleScreen(
            hiltViewModel<PermitAddVehicleViewModel>(),
            navController,
            argument
                ?: PermitAddNewVehicleArguments()
        )
    }
}
