/*
 * Passes a zone id to the view model so it can change that zone's favorite status.
 */
package com.cysaria.parking.searchParking

internal class SearchParking4FavoriteSpr(
    private val viewModel: ParkingMainViewModel,
) : (String) -> Unit {
    override fun invoke(zoneId: String) {
        viewModel.changeFavoriteStatusSpr(zoneId)
    }
}
