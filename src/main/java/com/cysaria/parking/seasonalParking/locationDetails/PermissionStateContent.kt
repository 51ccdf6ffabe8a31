/*
 * Composable that reacts to the location permission state. When a rationale should be shown, it
 * reports the permission sheet as visible and opens it with a false argument, unless the deny
 * sheet is already visible. Otherwise it closes any open sheet and launches the system request for
 * every permission in the state.
 */
package com.cysaria.parking.seasonalParking.locationDetails

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.MultiplePermissionsState
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingKeys

internal class PermissionStateContent(
    private val permissionState: MultiplePermissionsState,
    private val state: ApplicantLocationDetailState,
    private val events: (CommonEvent) -> Unit,
    private val openSheet: (ApplicantLocationDetailSheets) -> Unit,
    private val closeSheet: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when {
            // Accompanist sets this when the rationale should be shown for at least one permission
            // in the set.
            permissionState.shouldShowRationale -> {
                Log.e("calling", "permissionsNotGrantedContent")
                // The guard stops repeated recompositions from resending the event and reopening
                // the sheet. Here the event is sent before the sheet opens, the reverse of the
                // unavailable-permission content.
                if (!state.isPermissionDenySheetVisible) {
                    events(
                        CommonEvent.ComponentFocusedEvent(
                            SeasonalParkingKeys.IsPermissionSheetVisible.name, true
                        )
                    )
                    openSheet(
                        ApplicantLocationDetailSheets.PermissionRequireSheet(
                            false
                        )
                    )
                }
            }

            else -> {
                // The column draws no children; its content block only closes the sheet and
                // launches the request.
                Column(
                    Modifier
                        .fillMaxSize()
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    closeSheet()
                    // This runs during composition, so it launches the request each time this
                    // branch composes.
                    permissionState.launchMultiplePermissionRequest()
                }
            }
        }
    }
}
