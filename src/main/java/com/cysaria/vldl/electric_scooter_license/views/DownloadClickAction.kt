/*
 * Handles a download tap by clearing the isShare flag it shares with ShareClickAction and then
 * starting the write-storage permission request.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState

import com.cysaria.common.utils.permissions.PermissionsHelper
import com.cysaria.vldl.electric_scooter_license.view_states.EScooterSuccessViewForAlreadyHaveLicenseState

internal class DownloadClickAction(
    private val state: EScooterSuccessViewForAlreadyHaveLicenseState,
    private val permissionsHelper: PermissionsHelper,
    private val isShare: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        // The state is the value captured when this action was built, so loader is checked against
        // that value, not the live view state.
        if (!state.loader) {
            isShare.value = false
            permissionsHelper.launchForWriteExternalStoragePermission()
        }
    }
}
