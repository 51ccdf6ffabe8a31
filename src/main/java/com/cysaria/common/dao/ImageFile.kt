package com.cysaria.common.dao

import java.io.File

/**
 * Data class: equals and hashCode compare all six fields, including mutable ones.
 */
data class ImageFile(
    var fileName: String,
    var fileSize: Double? = 0.0,
    var file: File? = File(""),
    var cutosmerDocument: CutosmerDocument? = null,
    var uploadDocumentResponse: UploadDocumentResponse? = null,
    var index: Int =0
)
