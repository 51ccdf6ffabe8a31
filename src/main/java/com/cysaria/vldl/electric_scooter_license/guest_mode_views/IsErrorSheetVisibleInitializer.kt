/*
 * Each call makes a separate Boolean state that starts at false; no two calls share state.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsErrorSheetVisibleInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false)
}
