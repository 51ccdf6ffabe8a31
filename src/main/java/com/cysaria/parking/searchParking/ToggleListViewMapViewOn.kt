/*
 * Counterpart of ToggleListViewMapViewOff, passing true to toggleListViewMapView on every call.
 */
package com.cysaria.parking.searchParking

private class ToggleListViewMapViewOn(private val viewModel: ParkingMainViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.toggleListViewMapView(true)
    }
}
