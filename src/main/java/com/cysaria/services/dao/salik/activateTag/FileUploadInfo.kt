/*
 * Plain holder pairing a file path with an isUploaded flag, with no JSON mapping.
 */
package com.cysaria.services.dao.salik.activateTag

data class FileUploadInfo(
    val filePath: String,
    val isUploaded: Boolean
)
