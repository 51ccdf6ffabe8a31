/*
 * Composes the screen's top bar: setTitle maps the argument's flow type to a string resource id,
 * and the back icon pops the navigation back stack.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.dao.VehicleSelectionArguments
import com.cysaria.parking.utils.setTitle

/**
 * Top bar titled after the flow type, with a back icon.
 */
internal class TopAppBarTitle(
    private val arguments: VehicleSelectionArguments,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke() {
        // setTitle must return a valid string resource id, since stringResource looks it up
        // directly.
        RTATopAppbarWithLeftIcon(
            title = stringResource(setTitle(arguments.flowType)),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            onNavigationUp = PopBackStackAction(navController = navController)
        )
    }
}
