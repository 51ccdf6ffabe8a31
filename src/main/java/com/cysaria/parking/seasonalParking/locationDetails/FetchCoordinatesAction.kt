/*
 * Adapts the view model's backend coordinate fetch into a plain no-argument callback.
 */
package com.cysaria.parking.seasonalParking.locationDetails

internal class FetchCoordinatesAction(
    private val viewModel: ApplicantLocationDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.fetchCoordinatesFromBackend()
    }
}
