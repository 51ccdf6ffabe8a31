/*
 * Turns the view model's moveToCurrentLocation call into a no-argument handler that a button can
 * use as its click callback.
 */
package com.cysaria.parking.searchParking

internal class MoveToCurrentLocationAction(
    private val viewModel: ParkingMainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.moveToCurrentLocation()
    }
}
