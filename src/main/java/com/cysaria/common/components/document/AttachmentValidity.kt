package com.cysaria.common.components.document

/**
 * An attachment slot counts as filled once it holds a picked file, by Uri or as a File (the two sources that
 * AttachmentUtils encodes).
 */
fun AttachmentInfo.isValidAttachment(): Boolean = fileUri != null || file != null

/** The number of filled slots in the list. */
fun List<AttachmentInfo>.validAttachmentsSize(): Int = count { it.isValidAttachment() }
