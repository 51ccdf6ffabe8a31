/*
 * Callback object that passes its string argument unchanged to the view model's
 * changeFavoriteStatusSpr.
 */
package com.cysaria.parking.searchParking

private class ChangeFavoriteStatusSpr(
    private val viewModel: ParkingMainViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.changeFavoriteStatusSpr(it)
    }
}
