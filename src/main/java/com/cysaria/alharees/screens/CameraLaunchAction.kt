/*
 * Camera option click handler that launches the camera, and does nothing while the shared
 * AlHareesState reports loading.
 */
package com.cysaria.alharees.screens

import android.graphics.Bitmap
import androidx.activity.compose.ManagedActivityResultLauncher
import com.cysaria.alharees.AlHareesState

/**
 * Launches the camera picker if not already loading.
 */
internal class CameraLaunchAction(
    private val state: AlHareesState,
    private val cameraLauncher: ManagedActivityResultLauncher<Void?, Bitmap?>
) : () -> Unit {
    override fun invoke() {
        if (!state.isLoading) {
            // null because the launcher's input type is Void?.
            cameraLauncher.launch(null)
        }
    }
}
