/*
 * Lists the three sources a document picker sheet can offer.
 */
package com.cysaria.common.components.document

enum class PickerSheetAction { Camera, Gallery, Document }
