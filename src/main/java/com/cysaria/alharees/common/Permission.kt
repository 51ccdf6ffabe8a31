/*
 * Checks the camera permission from Compose and reports the outcome as a Boolean. If the
 * permission is already granted, the callback runs directly during composition. Otherwise the
 * system request is launched once, and the launcher sends the user's answer to that same callback.
 * Both functions behave identically.
 */
package com.cysaria.alharees.common

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

@Composable
fun CameraPermissionHandler1(onPermissionResult: (Boolean) -> Unit) {
    // The launcher is registered before the branch so that its remembered registration survives
    // recomposition, and its result goes to the same callback as the granted path.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onPermissionResult)
    val context = LocalContext.current

    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
        onPermissionResult(true)
    } else {
        // This launches once after composition rather than on every recomposition while
        // permission is denied.
        LaunchedEffect(true) {
            launcher.launch(Manifest.permission.CAMERA)
        }
    }
}


@Composable
fun CameraPermissionHandler(onPermissionResult: (Boolean) -> Unit) {
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(), onPermissionResult
    )
    val context = LocalContext.current

    if (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    ) {
        // Permission is already granted
        onPermissionResult(true)
    } else {
        // Request the permission
        LaunchedEffect(true) {
            launcher.launch(Manifest.permission.CAMERA)
        }
    }
}
