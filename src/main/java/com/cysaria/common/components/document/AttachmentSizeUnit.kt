/*
 * Units for attachment sizes; unit is the suffix appended to formatted sizes.
 */
package com.cysaria.common.components.document

enum class AttachmentSizeUnit(val unit: String) {
    KB("KB"),
    MB("MB")
}
