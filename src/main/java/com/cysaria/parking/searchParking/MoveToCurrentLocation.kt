/*
 * Callback that calls the view model's moveToCurrentLocation each time it is invoked.
 */
package com.cysaria.parking.searchParking

private class MoveToCurrentLocation(
    private val viewModel: ParkingMainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.moveToCurrentLocation()
    }
}
