/*
 * Holds whether the country code is shown and the key of its event.
 */
package com.cysaria.common.components.data

data class CountryPickerData(
    val isCodeVisible: Boolean = true,
    val onEventKey: String = ""
)
