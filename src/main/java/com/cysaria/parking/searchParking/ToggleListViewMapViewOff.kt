/*
 * Callback that calls toggleListViewMapView with false each time it is invoked.
 */
package com.cysaria.parking.searchParking

private class ToggleListViewMapViewOff(
    private val viewModel: ParkingMainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleListViewMapView(false)
    }
}
