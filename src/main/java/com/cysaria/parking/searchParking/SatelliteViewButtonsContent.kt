/*
 * Builds the animated-visibility content for the map's right-aligned stack of two icon buttons.
 * The top icon toggles satellite view using the current view state. The lower current-location
 * icon opens the active-ticket sheet. Both icons get viewState.value, so they show the latest
 * state each time they recompose.
 */
package com.cysaria.parking.searchParking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.parking.R

internal fun satelliteViewButtonsContent(
    isActiveTicketSheetVisible: MutableState<Boolean>,
    viewState: State<SearchParkingState>,
    viewModel: ParkingMainViewModel,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        horizontalAlignment = Alignment.End,
    ) {
        // Satellite Icon Button
        val icon = R.drawable.satellite_view_map_icon
        // ToggleSatelliteAction reads viewState when it is clicked, not when it is built, so each
        // click flips the current value.
        SatelliteViewIcon(resIcon = icon, onClick = ToggleSatelliteAction(viewModel, viewState),
            isSatelliteIcon = true, state = viewState.value)

        // Puts 8 dp of vertical space between the two icons.
        Spacer(modifier = Modifier.height(8.dp))
        // Current Location Icon Button
        val currentLocationIcon = R.drawable.current_location_map_icon
        // The remember is keyed on the MutableState object, so the same handler is reused across
        // recompositions until a different state object is passed in.
        val onCurrentLocationClick = remember(isActiveTicketSheetVisible) {
            ActiveTicketSheetOpenAction(isActiveTicketSheetVisible)
        }

        // isSatelliteIcon is not passed here, so this icon uses the parameter's default value.
        SatelliteViewIcon(resIcon = currentLocationIcon, onClick = onCurrentLocationClick,
            state = viewState.value)
    }
}
