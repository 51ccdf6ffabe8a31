package com.cysaria.dashboard.more.rtaLocation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.accompanist.permissions.MultiplePermissionsState

/**
 * Accompanist's PermissionsRequired of its older versions (gone from the served 0.28): content when
 * every permission is granted; permissionsNotGrantedContent while a rationale should be shown or
 * no request has been answered yet; otherwise permissionsNotAvailableContent (denied for good).
 * 0.28's state does not tell whether a request was made, so a request counts as answered once the
 * screen resumes after permissionsNotGrantedContent was shown without a rationale (the system
 * dialog pauses it).
 */
@Composable
internal fun PermissionsRequired(
    permissionState: MultiplePermissionsState,
    permissionsNotGrantedContent: @Composable () -> Unit,
    permissionsNotAvailableContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    var requestPending by rememberSaveable { mutableStateOf(false) }
    var permissionRequested by rememberSaveable { mutableStateOf(false) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        // A new observer is handed ON_CREATE/ON_START/ON_RESUME at once, so only a resume that
        // follows a pause (the system dialog) counts.
        var pausedWhilePending = false
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE && requestPending) {
                pausedWhilePending = true
            } else if (event == Lifecycle.Event.ON_RESUME && requestPending && pausedWhilePending) {
                pausedWhilePending = false
                requestPending = false
                permissionRequested = true
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    when {
        permissionState.allPermissionsGranted -> content()
        permissionState.shouldShowRationale || !permissionRequested -> {
            if (!permissionState.shouldShowRationale) requestPending = true
            permissionsNotGrantedContent()
        }
        else -> permissionsNotAvailableContent()
    }
}
