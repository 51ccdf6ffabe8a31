/*
 * Names grid section orders, with three fixed keys plus any caller-chosen key.
 */
package com.cysaria.common.components.document

sealed class AttachmentGridSectionOrder(val key: String) {

    object FIRST : AttachmentGridSectionOrder("FIRST")

    object SECOND : AttachmentGridSectionOrder("SECOND")

    object THIRD : AttachmentGridSectionOrder("THIRD")

    /**
     * The key is the given string exactly as passed.
     */
    data class Custom(
        private val customKey: String
    ) : AttachmentGridSectionOrder(customKey)
}
