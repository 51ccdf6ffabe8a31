/*
 * Carries one image's name, size, file, CutosmerDocument, upload response and index so it can be
 * passed between Android components.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import java.io.File
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the six constructor properties, so adding or
 * removing one changes what gets parcelled.
 */
@Parcelize
data class ImageFile(
    var fileName: String,
    var fileSize: Double? = 0.0,
    var file: File? = File(""),
    var cutosmerDocument: CutosmerDocument? = null,
    var uploadDocumentResponse: UploadDocumentResponse? = null,
    var index: Int =0
) : Parcelable
