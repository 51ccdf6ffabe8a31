/*
 * Calls the view model's list/map toggle with false whenever it is invoked.
 */
package com.cysaria.parking.searchParking

internal class SearchParking3ToggleListMapFalse(
    private val viewModel: ParkingMainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleListViewMapView(false)
    }
}
