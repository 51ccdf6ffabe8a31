/*
 * Parcelable payload that gives the preview screen an optional Base64 PDF and a title string
 * resource.
 */
package com.cysaria.common.components.docs.pdfViewer

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class PdfBase64PreviewScreenExtra(
    val base64Pdf: String?,
    @StringRes val titleId: Int,
) : Parcelable
