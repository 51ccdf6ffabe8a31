/*
 * Handles a share tap the same way DownloadClickAction handles a download, except that it sets
 * isShare to true before starting the permission request.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState

import com.cysaria.common.utils.permissions.PermissionsHelper
import com.cysaria.vldl.electric_scooter_license.view_states.EScooterSuccessViewForAlreadyHaveLicenseState

internal class ShareClickAction(
    private val state: EScooterSuccessViewForAlreadyHaveLicenseState,
    private val permissionsHelper: PermissionsHelper,
    private val isShare: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        // Taps made while loading are dropped without changing isShare.
        if (!state.loader) {
            isShare.value = true
            permissionsHelper.launchForWriteExternalStoragePermission()
        }
    }
}
