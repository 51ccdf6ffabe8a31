/*
 * The permission flag is captured when the object is built, and invoke checks only that stored
 * value, not the current permission.
 */
package com.cysaria.alharees.madinati

import android.Manifest
import android.graphics.Bitmap
import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * Launches the camera if permission is granted, otherwise requests the camera permission.
 */
internal class ImagePickerCameraClick(
    private val isCameraPermissionGranted: Boolean,
    private val cameraLauncher: ManagedActivityResultLauncher<Void?, Bitmap?>,
    private val requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) : () -> Unit {

    override fun invoke() {
        if (isCameraPermissionGranted) {
            // The launcher's input type is Void?, so null is the only value it can take. Its
            // Bitmap result goes to the launcher's own callback.
            cameraLauncher.launch(null)
        } else {
            // This only asks for the permission. A grant does not start the camera from here.
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
