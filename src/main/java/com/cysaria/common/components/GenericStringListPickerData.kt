package com.cysaria.common.components

/** The entry picked from a string list sheet, with the kind of list ([type]) it was picked from. */
data class GenericStringListPickerData(
    val type: String,
    val selectedItem: String,
)
