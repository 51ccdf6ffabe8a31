/*
 * A no-argument callback that opens the camera if permission was granted, and otherwise requests
 * the camera permission.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

import android.graphics.Bitmap

import androidx.activity.compose.ManagedActivityResultLauncher

private class ImagePickerCameraAction(
    private val isCameraPermissionGranted: Boolean,
    private val cameraLauncher: ManagedActivityResultLauncher<Void?, Bitmap?>,
    private val requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) : () -> Unit {

    override fun invoke() {
        // The permission flag is fixed at construction, so a later grant only takes effect in a
        // new instance.
        if (isCameraPermissionGranted) {
            cameraLauncher.launch(null)
        } else {
            requestPermissionLauncher.launch("android.permission.CAMERA")
        }
    }
}
