/*
 * Lists the document kinds; typeName is not kept as a property, so callers use name.
 */
package com.cysaria.docs.ui_new.cards.model

enum class DocumentTypes(typeName: String) {
    PARKING("PARKING"),
    CERTIFICATE("CERTIFICATE"),
    VEHICLE_LICENSE("VEHICLE_LICENSE"),
    DRIVING_LICENSE("DRIVING_LICENSE"),
    PLATE_OWNERSHIP_CERTIFICATE("PLATE_OWNERSHIP_CERTIFICATE")
}
