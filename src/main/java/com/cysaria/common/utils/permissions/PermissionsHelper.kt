/*
 * Checks runtime permissions and requests them through a launcher remembered in Compose.
 * rememberPermissionLauncherForActivityResult builds a helper whose PermissionsState wraps the
 * current context, a multiple-permission request launcher and the latest callback. The launch
 * methods then either report true at once, when the permissions are already granted or the SDK
 * shortcut applies, or start the system request, whose result reaches the same callback. A helper
 * created directly has no state, so its launch calls do nothing.
 */
package com.cysaria.common.utils.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

class PermissionsHelper {
    companion object {
        /**
         * Returns false for an empty array; otherwise true only if every permission is granted,
         * and once one is denied the rest are not checked.
         */
        fun isPermissionsGranted(context: Context, permissions: Array<String>): Boolean = if (permissions.isNotEmpty()) {
            permissions.fold(
                initial = true,
                operation = { acc, permission ->
                    if (!acc) {
                        return@fold false
                    } else {
                        isPermissionGranted(context, permission)
                    }
                },
            )
        } else {
            false
        }

        @Composable
        fun isPermissionGranted(permission: String): Boolean = isPermissionGranted(context = LocalContext.current, permission = permission)

        fun isPermissionGranted(context: Context, permission: String): Boolean = ContextCompat.checkSelfPermission(
            context,
            permission,
        ) == PackageManager.PERMISSION_GRANTED

        @Composable
        fun rememberPermissionLauncherForActivityResult(onResult: (Boolean) -> Unit): PermissionsHelper {
            val context = LocalContext.current
            // Lets the remembered objects below call the newest onResult after recomposition
            // without being rebuilt.
            val currentOnResult by rememberUpdatedState(onResult)
            val launcher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.RequestMultiplePermissions(),
                onResult = { permissions ->
                    currentOnResult(
                        permissions.takeIf { it.isNotEmpty() }?.all { it.value } ?: false,
                    )
                },
            )
            // Builds one helper per composition position and keeps it across recompositions,
            // forwarding launch to the launcher and onResult to the updated callback.
            return remember {
                PermissionsHelper().apply {
                    permissionsState = object : PermissionsState {
                        override fun getContext(): Context = context
                        override fun launch(permissions: Array<String>) = launcher.launch(permissions)
                        override fun onResult(isGranted: Boolean) = currentOnResult(isGranted)
                    }
                }
            }
        }
    }

    /**
     * Null unless set by rememberPermissionLauncherForActivityResult; launch returns silently
     * while it is null.
     */
    private var permissionsState: PermissionsState? = null

    /**
     * Turns the SDK shortcut on by default, so above Android Q this reports granted without
     * asking.
     */
    fun launchForWriteExternalStoragePermission(grantIfSDKGreaterThanQ: Boolean = true) {
        launch(grantIfSDKGreaterThanQ = grantIfSDKGreaterThanQ, permission = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun launch(grantIfSDKGreaterThanQ: Boolean = false, permission: String) {
        launch(
            grantIfSDKGreaterThanQ = grantIfSDKGreaterThanQ,
            permissions = arrayOf(permission),
        )
    }

    fun launch(grantIfSDKGreaterThanQ: Boolean = false, permissions: Array<String>) {
        val state = permissionsState ?: return
        // Example: with grantIfSDKGreaterThanQ true on API 30, the check is skipped and true is
        // reported. On API 29 the call falls through to the granted check, and a missing
        // permission starts the request.
        if (
            (grantIfSDKGreaterThanQ && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) ||
            isPermissionsGranted(state.getContext(), permissions)
        ) {
            state.onResult(true)
        } else {
            state.launch(permissions)
        }
    }
}
