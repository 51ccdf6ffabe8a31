/*
 * Creates a new nationality sheet visibility state, initially hidden; each call yields an
 * independent state object.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object NationalitySheetVisibleState : () -> MutableState<Boolean> {
    override operator fun invoke() = mutableStateOf(value = false)
}
