package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher

private class ImagePickerGalleryAction(
    private val launcher: ManagedActivityResultLauncher<String, Uri?>
) : () -> Unit {

    /**
     * The MIME filter limits the picker to images of any type.
     */
    override fun invoke() = launcher.launch("image/*")
}
