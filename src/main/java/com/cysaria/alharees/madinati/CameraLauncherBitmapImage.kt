/*
 * Applies a camera bitmap to the main screen state as a `(Builder) -> Unit` update. The
 * `selectedImage` key picks one of three image slots, either on the builder or on the shared
 * `selectedDraft` object. The chosen slot gets three things: the bitmap saved as a file, its size
 * in MB, and a fixed file name. Builder slots keep the conversion result as it is. Draft slots
 * store it as a string.
 */
package com.cysaria.alharees.madinati

import android.content.Context
import android.graphics.Bitmap
import com.cysaria.alharees.madinati.MadinatiMainScreenState.Builder
import com.cysaria.alharees.madinati.MadinatiMainScreenViewModel.Companion.selectedDraft
import com.cysaria.common.utils.convertBitmapToFile
import com.cysaria.common.utils.getBitmapSizeInMB

internal class CameraLauncherBitmapImage(
    private val selectedImage: String,
    private val bitmap: Bitmap,
    private val context: Context,
) : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        // Matching is exact string equality, and the cases can appear in any order. A key that
        // matches no case leaves both the builder and `selectedDraft` unchanged.
        when (selectedImage) {
            "thirdDraft" -> {
                // The copy keeps the same elements. The draft itself is changed in place through
                // `selectedDraft`, not through this list. Assigning the copy back gives
                // `draftListDb` a new list instance.
                val draft = builder.draftListDb.toMutableList()
                // The safe call stores null instead of a path whenever the conversion returns
                // null.
                selectedDraft.thirdImage = convertBitmapToFile(bitmap, context)?.toString()
                selectedDraft.thirdImageSize = bitmap.getBitmapSizeInMB()
                selectedDraft.thirdImageFullName = "IMG.JPEG"
                builder.draftListDb = draft
            }

            "second" -> {
                builder.secondImage = convertBitmapToFile(bitmap, context)
                builder.secondImageSize = bitmap.getBitmapSizeInMB()
                builder.secondImageFullName = "IMG1.JPEG"
            }

            "firstDraft" -> {
                val draft = builder.draftListDb.toMutableList()
                selectedDraft.firstImage = convertBitmapToFile(bitmap, context)?.toString()
                selectedDraft.firstImageSize = bitmap.getBitmapSizeInMB()
                selectedDraft.firstImageFullName = "IMG.JPEG"
                builder.draftListDb = draft
            }

            "first" -> {
                builder.firstImage = convertBitmapToFile(bitmap, context)
                builder.firstImageSize = bitmap.getBitmapSizeInMB()
                builder.firstImageFullName = "IMG.JPEG"
            }

            "third" -> {
                builder.thirdImage = convertBitmapToFile(bitmap, context)
                builder.thirdImageSize = bitmap.getBitmapSizeInMB()
                builder.thirdImageFullName = "IMG2.JPEG"
            }

            "secondDraft" -> {
                val draft = builder.draftListDb.toMutableList()
                selectedDraft.secondImage = convertBitmapToFile(bitmap, context)?.toString()
                selectedDraft.secondImageSize = bitmap.getBitmapSizeInMB()
                selectedDraft.secondImageFullName = "IMG.JPEG"
                builder.draftListDb = draft
            }
        }
    }
}
