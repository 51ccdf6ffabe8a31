/*
 * Handles location permissions that are not granted yet. If the system says a rationale should be
 * shown, it raises the permission-required sheet with isPermanentlyDeny false and reports the
 * sheet as visible through a ComponentFocusedEvent. Otherwise it closes any open sheet and
 * launches the system request for all the permissions in permissionState.
 */
package com.cysaria.parking.seasonalParking.main

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingKeys

class MapViewContentPermissionRationaleContent(
    private val permissionState: MultiplePermissionsState,
    private val state: SeasonalParkingState,
    private val events: (CommonEvent) -> Unit,
    private val openSheet: (SeasonalParkingBottomSheet) -> Unit,
    private val closeSheet: () -> Unit
) {
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    operator fun invoke() {
        if (permissionState.shouldShowRationale) {

            Log.e("calling", "permissionsNotGrantedContent")
            // This guard keeps recompositions from sending the event and reopening the sheet while
            // the sheet is already up.
            if (!state.isPermissionDenySheetVisible) {
                events.invoke(
                    CommonEvent.ComponentFocusedEvent(
                        SeasonalParkingKeys.IsPermissionSheetVisible.name,
                        true
                    )
                )

                openSheet.invoke(
                    SeasonalParkingBottomSheet.PermissionRequireSheet(
                        isPermanentlyDeny = false
                    )
                )
            }

            // Returning here skips the permission request below, so the user sees the rationale
            // sheet instead of a system prompt.
            return
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // These calls run inside the Column's content during composition, so they repeat each
            // time this branch recomposes.
            closeSheet.invoke()
            permissionState.launchMultiplePermissionRequest()
        }
    }
}
