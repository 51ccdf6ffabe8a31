/*
 * Values reported by trailing-icon clicks and stored by TrailingIdentifierClickHandler.
 */
package com.cysaria.services.salik.activeTag.plateDetails

enum class PlateDetailTextFieldTrailingIdentifiers {
    TagNumKeyIcon,
    TrafficFileIcon
}
