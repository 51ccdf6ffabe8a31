/*
 * Renders the top app bar with the parking-permits title and a back icon. Pressing the icon runs
 * PopBackStackAction, so back is ignored while loading.
 */
package com.cysaria.parking.seasonalParking.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.parking.R

class SeasonalParkingTopAppBarContent(private val navController: NavController,private val viewState: State<SeasonalParkingState>) {
    @Composable
    operator fun invoke() {
        // A new PopBackStackAction is built on each composition. It holds the State itself, so it
        // still sees later loading changes.
        RTATopAppbarWithLeftIcon(
            stringResource(R.string.parking_permits),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            onNavigationUp = PopBackStackAction(navController,viewState)
        )
    }
}
