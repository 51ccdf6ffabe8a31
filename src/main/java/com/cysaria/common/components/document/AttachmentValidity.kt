package com.cysaria.common.components.document

/**
 * An attachment slot counts as filled once it holds a picked file, by Uri or as a File (the two sources that
 * AttachmentUtils encodes).
 */
fun AttachmentInfo.isValidAttachment(): Boolean = fileUri != null || file != null

/** The number of filled slots in the list. */
fun List<AttachmentInfo>.validAttachmentsSize(): Int = count { it.isValidAttachment() }
 * An attachment counts once the user has picked something for its slot: a file on disk or a
 * content uri.
 */
fun AttachmentInfo.isValidAttachment(): Boolean = file?.exists() == true || fileUri != null

/**
 * How many of the slots hold a picked attachment; a null list holds none.
 */
fun List<AttachmentInfo>?.validAttachmentsSize(): Int = this?.count { it.isValidAttachment() } ?: 0
