/*
 * Failure kinds for document attachments: retrieval, size, index or format.
 */
package com.cysaria.common.components.document

enum class AttachmentErrors {
    RETRIEVAL_ERROR,
    SIZE_LIMIT_EXCEEDED,
    INVALID_DOCUMENT_INDEX,
    UNSUPPORTED_FORMAT
}
