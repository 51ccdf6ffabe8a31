/*
 * Passes each search-text change to the helper's updateSearch; the text is dropped when the helper
 * is null.
 */
package com.cysaria.parking.searchParking

internal class UpdateSearchAction(
    private val viewModel: ParkingMainViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.multiStoryParkingHelper?.updateSearch(it)
    }
}
