/*
 * Exposes a PDF download response's base64 content, substituting an empty string when it is null.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.DownloadContentPdfResponse

val DownloadContentPdfResponse.contentBase64OrEmpty: String
    get() = contentBase64.orEmpty()
