/*
 * Creates a fresh visibility state for the country code sheet, starting hidden; separate calls
 * never share it.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CountryCodeSheetVisibleState : () -> MutableState<Boolean> {
    override operator fun invoke() = mutableStateOf(value = false)
}
