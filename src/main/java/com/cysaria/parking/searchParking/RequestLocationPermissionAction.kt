package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * Handles request to show feature requires permission sheet and to launch the location permission request.
 *
 * @property isFeatureRequirePermissionVisible  Used to trigger showing feature requires permission sheet
 * @property locationPermissionState  Used to launch the location permission request
 */
class RequestLocationPermissionAction(
    private val locationPermissionState: MultiplePermissionsState,
    private val isFeatureRequirePermissionVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * The explanatory sheet is flagged visible before the system permission dialog is requested.
     * If the request is launched first, the sheet state is set only after the dialog appears.
     */
    override fun invoke() {
        isFeatureRequirePermissionVisible.value = true
        locationPermissionState.launchMultiplePermissionRequest()
    }
}
