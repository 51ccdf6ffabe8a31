/*
 * Gallery option click handler that opens the image picker, skipping the launch while
 * AlHareesState reports loading.
 */
package com.cysaria.alharees.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.cysaria.alharees.AlHareesState

/**
 * Launches the gallery picker if not already loading.
 */
internal class GalleryLaunchAction(
    private val state: AlHareesState,
    private val launcher: ManagedActivityResultLauncher<String, Uri?>
) : () -> Unit {
    override fun invoke() {
        if (!state.isLoading) {
            launcher.launch("image/*")
        }
    }
}
