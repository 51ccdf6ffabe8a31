/*
 * Handles the case with isPermanentlyDeny true: it opens the permission-required sheet in that
 * mode and reports the sheet as visible through a ComponentFocusedEvent.
 */
package com.cysaria.parking.seasonalParking.main

import android.util.Log
import androidx.compose.runtime.Composable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SeasonalParkingKeys

class MapViewContentPermissionUnavailableContent(
    private val state: SeasonalParkingState,
    private val openSheet: (SeasonalParkingBottomSheet) -> Unit,
    private val events: (CommonEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        Log.e("calling", "permissionsNotAvailableContent")

        // This branch is skipped while the sheet is visible, so recomposition neither reopens the
        // sheet nor sends the event again. The sheet opens before the event here, the reverse of
        // the order in the rationale case.
        if (!state.isPermissionDenySheetVisible) {
            openSheet.invoke(
                SeasonalParkingBottomSheet.PermissionRequireSheet(
                    isPermanentlyDeny = true
                )
            )

            events.invoke(
                CommonEvent.ComponentFocusedEvent(
                    SeasonalParkingKeys.IsPermissionSheetVisible.name,
                    true
                )
            )
        }
    }
}
