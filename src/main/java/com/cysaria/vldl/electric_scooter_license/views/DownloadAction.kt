/*
 * Handles the download tap. It sets the shared isShare flag to false, which marks the request as a
 * download rather than a share, and then launches the write-external-storage permission request.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState

import com.cysaria.common.utils.permissions.PermissionsHelper
import com.cysaria.vldl.electric_scooter_license.view_states.EscooterLicenseSuccessScreenState

internal class DownloadAction(
    private val state: EscooterLicenseSuccessScreenState,
    private val permissionsHelper: PermissionsHelper,
    private val isShare: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        // Taps are ignored while loader is true, so neither the flag nor the permission request
        // changes during loading.
        if (!state.loader){
            isShare.value = false
            permissionsHelper.launchForWriteExternalStoragePermission()
        }
    }
}
