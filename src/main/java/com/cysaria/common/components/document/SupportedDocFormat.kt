/*
 * Ties each supported document type to its extension and MIME type, with lookups by extension
 * list, single extension or file name.
 */
package com.cysaria.common.components.document

enum class SupportedDocFormat(
    val extension: String,
    val mimeType: String,
) {
    PDF("pdf", "application/pdf"),
    DOCX("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    DOC("doc", "application/msword"),
    TIFF("tiff", "image/tiff"),
    PNG("png", "image/png"),
    /**
     * JPEG and JPG share one MIME type.
     */
    JPEG("jpeg", "image/jpeg"),
    JPG("jpg", "image/jpeg"),
    ;

    companion object {
        /**
         * Unknown entries are skipped, and a null string gives an empty list.
         */
        fun fromAllowedExtensions(allowedExtensions: String?): List<SupportedDocFormat> = allowedExtensions?.split(",")?.mapNotNull {
            fromExtension(it)
        } ?: emptyList()

        fun fromExtension(extension: String?): SupportedDocFormat? =
            values().firstOrNull { it.extension.equals(extension, ignoreCase = true) }

        fun fromFileExtension(fileName: String?): SupportedDocFormat? = fileName?.let { f ->
            values().firstOrNull { f.endsWith(it.extension, ignoreCase = true) }
        }
    }
}
