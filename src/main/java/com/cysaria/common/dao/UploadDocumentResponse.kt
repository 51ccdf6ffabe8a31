/*
 * Holds three nullable, mutable document fields; @Parcelize generates their Parcelable
 * implementation.
 */
package com.cysaria.common.dao

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UploadDocumentResponse(
    var documentId: String? = null,
    var versionId: String? = null,
    var documentName: String? = null
) : Parcelable
