/*
 * Callback that clears the shared isShare flag, then requests write-external-storage permission.
 */
package com.cysaria.docs.ui_new.scooter

import androidx.compose.runtime.MutableState
import com.cysaria.common.utils.permissions.PermissionsHelper

private class SetShareFalseAndLaunchPermission(
    private val permissionsHelper: PermissionsHelper,
    private val isShare: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The flag is set before the request, so it already reads false when the permission flow
        // starts.
        isShare.value = false
        permissionsHelper.launchForWriteExternalStoragePermission()
    }
}
