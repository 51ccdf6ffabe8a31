/*
 * Composable that shows the location map when GPS is on and a turn-on-GPS dialog when it is off.
 * It closes the sheet if the permission-deny sheet is marked visible. It requests the current
 * location only while the shared flag is true, using the Huawei path when only HMS is available,
 * and then draws the matching map view.
 */
package com.cysaria.parking.seasonalParking.locationDetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.cysaria.common.location.isOnlyHms
import com.cysaria.common.bottomsheet.TurnOnGpsDialog
import com.cysaria.common.bottomsheet.isLocationEnabled

internal class LocationMapContent(
    private val state: ApplicantLocationDetailState,
    private val closeSheet: () -> Unit,
    private val viewModel: ApplicantLocationDetailsViewModel,
    private val fetchLocationOnlyOneTime: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when {
            state.isPermissionDenySheetVisible -> {
                // This runs during composition, so it fires on every recomposition while the deny
                // sheet stays marked visible.
                closeSheet()
            }
        }
        if (isLocationEnabled()) {
            if (fetchLocationOnlyOneTime.value) {
                val context = LocalContext.current
                if(isOnlyHms(context))  viewModel.getCurrentLocationHuawei() else  viewModel.getCurrentLocation()
                // Clearing the flag lets later recompositions draw the map without requesting the
                // location again.
                fetchLocationOnlyOneTime.value = false
            }
            val context = LocalContext.current
            if (isOnlyHms(context))  MainHuaweiMapView(context, viewModel) else  MainMapView(viewModel)
        } else {
            TurnOnGpsDialog()
        }
    }
}
