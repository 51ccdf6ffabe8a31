/*
 * A back callback that pops the NavController back stack only when the screen state is not
 * loading.
 */
package com.cysaria.parking.seasonalParking.main

import androidx.compose.runtime.State
import androidx.navigation.NavController

class PopBackStackAction(private val navController: NavController,private val viewState: State<SeasonalParkingState>) : () -> Unit {
    override fun invoke() {
        // viewState.value is read on each call, so the check uses the latest state, not the state
        // at construction.
        if (!viewState.value.isLoading) {
            navController.popBackStack()
        }
    }
}
