/*
 * Stores a picked image into one slot of the screen state, with the slot chosen by a key string.
 * The keys "first", "second" and "third" write the file, its size in MB and a short uppercase name
 * onto the builder. The "Draft" keys write the same data onto the view model's shared
 * selectedDraft object instead, then give the builder a fresh copy of draftListDb. The path and
 * size both come from the URI through the common utils, using the given context.
 */
package com.cysaria.alharees.madinati

import android.content.Context
import android.net.Uri
import com.cysaria.common.utils.ImageInfo
import com.cysaria.common.utils.getFileSizeInMBUsingUri
import com.cysaria.common.utils.getRealPathFromURI
import java.io.File

/**
 * selectedImage picks the slot. imageInfo may be null, and then each slot uses its own fixed
 * fallback name.
 */
internal class SaveImageUriUpdate(
    private val selectedImage: String,
    private val uri: Uri,
    private val context: Context,
    private val imageInfo: ImageInfo?
) : (MadinatiMainScreenState.Builder) -> Unit {
    override fun invoke(it: MadinatiMainScreenState.Builder) {
        // Keys are matched exactly; any other value, including a different case, leaves the
        // builder unchanged.
        when (selectedImage) {
            "first" -> {
                println("******** base 64")


                val path: String? = getRealPathFromURI(uri, context)
                // When no path is found, the slot's previous file stays as it was, but the size
                // and name below are set either way.
                if (path != null) {
                    val file = File(path)
                    it.firstImage = file
                }
                // The size is read from the URI, not from the resolved file, so it is set even
                // when the path is null.
                it.firstImageSize = getFileSizeInMBUsingUri(uri = uri, context = context)
                // Takes the first four characters of the name plus the extension, uppercased, e.g.
                // name "photo1" with extension ".jpg" gives "PHOT.JPG"; a name shorter than four
                // characters is used whole.
                it.firstImageFullName =
                    if (imageInfo != null) (imageInfo.name.take(4) + imageInfo.extension).uppercase() else {
                        "IMG.JPEG"
                    }

            }

            "second" -> {
                val path: String? = getRealPathFromURI(uri, context)
                if (path != null) {
                    val file = File(path)
                    it.secondImage = file
                }
                it.secondImageSize = getFileSizeInMBUsingUri(uri = uri, context = context)
                // Fallback names differ per slot: IMG.JPEG for the first, IMG1.JPEG for the second
                // and IMG2.JPEG for the third.
                it.secondImageFullName =
                    if (imageInfo != null) (imageInfo.name.take(4) + imageInfo.extension).uppercase() else {
                        "IMG1.JPEG"
                    }

            }

            "third" -> {
                val path: String? = getRealPathFromURI(uri, context)
                if (path != null) {
                    val file = File(path)
                    it.thirdImage = file
                }
                it.thirdImageSize = getFileSizeInMBUsingUri(uri = uri, context = context)
                it.thirdImageFullName =
                    if (imageInfo != null) (imageInfo.name.take(4) + imageInfo.extension).uppercase() else {
                        "IMG2.JPEG"
                    }

            }

            "firstDraft" -> {
                // Unlike the plain slots, nothing is updated when the path is null, including size
                // and name.
                val path: String? = getRealPathFromURI(uri, context)
                if (path != null) {
                    val file = File(path)
                    // selectedDraft is state on the view model class and is changed in place, so
                    // it must already point at the draft being edited. The file is stored as its
                    // path string.
                    val selectedDraft = MadinatiMainScreenViewModel.selectedDraft
                    selectedDraft.firstImage = file.toString()
                    selectedDraft.firstImageSize = getFileSizeInMBUsingUri(uri = uri, context = context)
                    selectedDraft.firstImageFullName =
                        if (imageInfo != null) (imageInfo.name.take(4) + imageInfo.extension).uppercase() else {
                            "IMG.JPEG"
                        }
                    // Reassign a copy so the state picks up the changed draft
                    it.draftListDb = it.draftListDb.toMutableList()
                }
            }
            "secondDraft" -> {
                val path: String? = getRealPathFromURI(uri, context)
                if (path != null) {
                    val file = File(path)
                    val selectedDraft = MadinatiMainScreenViewModel.selectedDraft
                    selectedDraft.secondImage = file.toString()
                    selectedDraft.secondImageSize = getFileSizeInMBUsingUri(uri = uri, context = context)

                    selectedDraft.secondImageFullName =
                        if (imageInfo != null) (imageInfo.name.take(4) + imageInfo.extension).uppercase() else {
                            "IMG1.JPEG"
                        }

                    it.draftListDb = it.draftListDb.toMutableList()
                }
            }
            "thirdDraft" -> {
                val path: String? = getRealPathFromURI(uri, context)

                if (path != null) {
                    val file = File(path)
                    val selectedDraft = MadinatiMainScreenViewModel.selectedDraft


                    selectedDraft.thirdImage = file.toString()
                    selectedDraft.thirdImageSize = getFileSizeInMBUsingUri(uri = uri, context = context)

                    selectedDraft.thirdImageFullName =
                        if (imageInfo != null) (imageInfo.name.take(4) + imageInfo.extension).uppercase() else {
                            "IMG2.JPEG"
                        }

                    it.draftListDb = it.draftListDb.toMutableList()
                }
            }

        }
    }
}
