/*
 * Handles the share tap. It sets the shared isShare flag to true and then launches the
 * write-external-storage permission request. It matches the download action except for the flag
 * value.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState

import com.cysaria.common.utils.permissions.PermissionsHelper
import com.cysaria.vldl.electric_scooter_license.view_states.EscooterLicenseSuccessScreenState

internal class ShareAction(
    private val state: EscooterLicenseSuccessScreenState,
    private val permissionsHelper: PermissionsHelper,
    private val isShare: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        // Taps are ignored while loader is true.
        if (!state.loader){
            isShare.value = true
            permissionsHelper.launchForWriteExternalStoragePermission()
        }
    }
}
