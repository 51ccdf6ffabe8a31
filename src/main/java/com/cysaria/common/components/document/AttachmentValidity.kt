package com.cysaria.common.components.document

/**
 * An attachment slot counts as filled once it holds a picked file, by Uri or as a File (the two sources that
 * AttachmentUtils encodes).
 */
fun AttachmentInfo.isValidAttachment(): Boolean = fileUri != null || file != null

/** The number of filled slots in the list; a null list holds none. */
fun List<AttachmentInfo>?.validAttachmentsSize(): Int = this?.count { it.isValidAttachment() } ?: 0
