package com.cysaria.common.components.document

import java.util.UUID

data class DynamicAttachmentExtra(
    val id: String = UUID.randomUUID().toString(),
    private val supportedFormats: List<SupportedDocFormat> = SupportedDocFormat.values().toList(),
    val initialAttachmentName: String? = null,
    val maxFileSize: Int,
    val attachmentUnit: AttachmentSizeUnit = AttachmentSizeUnit.MB,
) {
    /**
     * JPEG and JPG count as the same format. This is computed once, on first access.
     */
    val supportedFormatsList: Collection<SupportedDocFormat> by lazy {
        // if one of (jpg or jpeg) is supported, then add both of them to the list
        val jpegFormats = listOf(SupportedDocFormat.JPEG, SupportedDocFormat.JPG)
        if (jpegFormats.any { it in supportedFormats }) {
            // Building a set also drops duplicate formats. Otherwise the original list is returned
            // unchanged.
            supportedFormats.toMutableSet().apply {
                addAll(jpegFormats)
            }
        } else {
            supportedFormats
        }
    }
}
