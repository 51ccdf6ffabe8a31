/*
 * Starts map navigation to the coordinates held in the dashboard state, using the context given at
 * construction.
 */
package com.cysaria.dashboard

import android.content.Context
import androidx.compose.runtime.State
import com.cysaria.common.cards.openGoogleMapsNavigation

internal class OpenNavigationAction(
    private val context: Context,
    private val state: State<DashboardState>,
) : () -> Unit {
    override fun invoke() {
        // Coordinates are read on each call, so the latest state value is used.
        val longitude = state.value.navigationCoordinates.longitude
        val latitude = state.value.navigationCoordinates.latitude
        // Latitude goes first here, the reverse of the read order above.
        openGoogleMapsNavigation(
            context,
            latitude,
            longitude,
        )
    }
}
