package com.cysaria.alharees.madinati

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * Launches the gallery image picker using the provided launcher.
 */
internal class ImagePickerGalleryClick(
    private val launcher: ManagedActivityResultLauncher<String, Uri?>
) : () -> Unit {

    override fun invoke() {
        launcher.launch("image/*")
    }
}
