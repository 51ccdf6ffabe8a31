/*
 * Callback that reads the navigation coordinates from the search state and passes them to
 * openGoogleMapsNavigation with the given context.
 */
package com.cysaria.parking.searchParking

import android.content.Context
import androidx.compose.runtime.State
import com.cysaria.common.cards.openGoogleMapsNavigation

internal class OpenNavigationAction(
    private val context: Context,
    private val viewState: State<SearchParkingState>
) : Function0<Unit> {
    override fun invoke() {
        // The coordinates are read from viewState.value each time the callback runs, so it uses
        // the current state rather than the state when the callback was created.
        val navigateLongValue =
            viewState.value.navigationCoordinates.longitude
        val navigateLatValue =
            viewState.value.navigationCoordinates.latitude
        // Latitude is passed before longitude.
        openGoogleMapsNavigation(
            context,
            navigateLatValue,
            navigateLongValue
        )
    }
}
