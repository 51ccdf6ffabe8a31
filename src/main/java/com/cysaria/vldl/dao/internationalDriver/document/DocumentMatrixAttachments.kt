package com.cysaria.vldl.dao.internationalDriver.document

import com.cysaria.common.components.document.AttachmentsExtra

/**
 * One attachment slot for each document of the matrix, in its order; a null matrix has none.
 */
fun List<DocumentMatrix>?.toAttachmentsExtra(): AttachmentsExtra =
    AttachmentsExtra(dynamicAttachmentExtraList = this.orEmpty().map { it.toDynamicAttachmentExtra() })

/**
 * The number of documents the matrix asks for.
 */
val ResponseDocumentMatrix.size: Int
    get() = documentMatrix?.size ?: 0
