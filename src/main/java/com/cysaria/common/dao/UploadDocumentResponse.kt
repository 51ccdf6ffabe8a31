package com.cysaria.common.dao

/**
 * Every field is nullable and defaults to null, so a response missing any of these keys still
 * parses.
 */
data class UploadDocumentResponse(
    var documentId: String? = null,
    var versionId: String? = null,
    var documentName: String? = null
)
