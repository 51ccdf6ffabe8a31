/*
 * Fills one of three image slots on the state builder from a camera bitmap, choosing the slot by a
 * string key. It stores the converted file, the bitmap's size in megabytes and a fixed file name
 * for that slot.
 */
package com.cysaria.alharees

import android.content.Context
import android.graphics.Bitmap

import com.cysaria.common.utils.convertBitmapToFile
import com.cysaria.common.utils.getBitmapSizeInMB

class CameraLauncherBitmapImageAction(private val selectedImage: String, private val bitmap: Bitmap?, private val context: Context) : (AlHareesState.Builder) -> Unit {
    override fun invoke(builder: AlHareesState.Builder) {
        // Only "first", "second" and "third" match. Any other key leaves the builder unchanged,
        // because the when has no else branch.
        when (selectedImage) {
            "first" -> {
                builder.firstImage = convertBitmapToFile(bitmap, context)
                builder.firstImageSize = getBitmapSizeInMB(bitmap)
                // The name is a constant per slot, not derived from the bitmap, so retaking a
                // photo for a slot keeps the same name.
                builder.firstImageFullName = "IMG.JPEG"
            }
            "second" -> {
                builder.secondImage = convertBitmapToFile(bitmap, context)
                builder.secondImageSize = getBitmapSizeInMB(bitmap)
                builder.secondImageFullName = "IMG1.JPEG"
            }
            "third" -> {
                builder.thirdImage = convertBitmapToFile(bitmap, context)
                builder.thirdImageSize = getBitmapSizeInMB(bitmap)
                builder.thirdImageFullName = "IMG2.JPEG"
            }
        }
    }
}
