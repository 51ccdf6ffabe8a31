/*
 * Document matrix upload request; both fields default to empty strings, not null.
 */
package com.cysaria.vldl.dao.vehicleregistration

data class UploadDocumentMatrixRequest(
    val documentMatrixRefNo: String? = "",
    val content: String? = ""
)
