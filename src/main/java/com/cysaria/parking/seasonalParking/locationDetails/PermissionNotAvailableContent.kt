/*
 * Composable for the case where location permission is unavailable. Unless the deny sheet is
 * already marked visible, it opens the permission sheet with a true argument and reports a focus
 * event that marks that sheet visible.
 */
package com.cysaria.parking.seasonalParking.locationDetails

import android.util.Log
import androidx.compose.runtime.Composable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingKeys

internal class PermissionNotAvailableContent(
    private val state: ApplicantLocationDetailState,
    private val openSheet: (ApplicantLocationDetailSheets) -> Unit,
    private val events: (CommonEvent) -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Log.e("calling", "permissionsNotAvailableContent")
        // The guard stops recompositions from reopening the sheet and resending the event once the
        // state reports the sheet visible.
        when {
            !state.isPermissionDenySheetVisible -> {
                openSheet(
                    ApplicantLocationDetailSheets.PermissionRequireSheet(
                        true
                    )
                )
                events(
                    CommonEvent.ComponentFocusedEvent(
                        SeasonalParkingKeys.IsPermissionSheetVisible.name,
                        true
                    )
                )
            }
        }
    }
}
