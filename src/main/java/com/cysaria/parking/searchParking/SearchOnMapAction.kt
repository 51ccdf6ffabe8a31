/*
 * Forwards a search string to the helper's searchOnMap; the safe call skips it when the helper is
 * null.
 */
package com.cysaria.parking.searchParking

internal class SearchOnMapAction(
    private val viewModel: ParkingMainViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.multiStoryParkingHelper?.searchOnMap(it)
    }
}
