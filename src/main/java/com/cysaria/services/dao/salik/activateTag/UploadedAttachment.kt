/*
 * Pairs a reference number with a local file; it has no Moshi annotations, so it is not parsed
 * from JSON.
 */
package com.cysaria.services.dao.salik.activateTag

import java.io.File

data class UploadedAttachment(
    val referenceNumber: String,
    val file: File,
)
