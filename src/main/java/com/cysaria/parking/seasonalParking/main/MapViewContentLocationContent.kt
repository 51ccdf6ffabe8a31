/*
 * Chooses what the map area shows. It first closes the permission-deny sheet if that sheet is
 * visible. It then shows the map when device location is on, or a dialog asking to turn on GPS
 * otherwise.
 */
package com.cysaria.parking.seasonalParking.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cysaria.parking.searchParking.TurnOnGpsDialog
import com.cysaria.parking.searchParking.isLocationEnabled

class MapViewContentLocationContent(
    private val state: SeasonalParkingState,
    private val closeSheet: () -> Unit,
    private val viewModel: SeasonalParkingViewModel,
    private val fetchLocationOnlyOneTime: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {

        /**
         *
         * Close the sheet if it is open
         *
         */
        if (state.isPermissionDenySheetVisible)
            closeSheet.invoke()

        if (isLocationEnabled()) {
            // The shared flag lets getCurrentLocation run only on the first composition with
            // location on. Clearing it keeps later recompositions from fetching again.
            if (fetchLocationOnlyOneTime.value) {
                viewModel.getCurrentLocation()
                fetchLocationOnlyOneTime.value = false
            }

            MainMapView(viewModel)
        } else {

            TurnOnGpsDialog()
        }
    }
}
