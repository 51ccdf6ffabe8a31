/*
 * Switches the map between satellite and normal view by sending the view model the opposite of the
 * current flag.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.State

internal class ToggleSatelliteAction(
    private val viewModel: ParkingMainViewModel,
    private val viewState: State<SearchParkingState>,
) : () -> Unit {
    override fun invoke() {
        // For example, if isSatelliteView is true, this calls toggleMapSatelliteView(false).
        viewModel.toggleMapSatelliteView(!viewState.value.isSatelliteView)
    }
}
