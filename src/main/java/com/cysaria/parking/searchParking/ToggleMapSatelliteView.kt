/*
 * Flips satellite mode by reading isSatelliteView from the state when invoked and passing its
 * negation to the view model, so true becomes false and false becomes true.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.State

private class ToggleMapSatelliteView(
    private val viewModel: ParkingMainViewModel,
    private val viewState: State<SearchParkingState>,
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleMapSatelliteView(!viewState.value.isSatelliteView)
    }
}
