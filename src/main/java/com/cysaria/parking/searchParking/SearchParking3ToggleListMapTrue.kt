/*
 * Calls the view model's list/map toggle with true whenever it is invoked.
 */
package com.cysaria.parking.searchParking

internal class SearchParking3ToggleListMapTrue(
    private val viewModel: ParkingMainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleListViewMapView(true)
    }
}
