/*
 * Creates observable Compose Boolean state that starts as false.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ErrorSheetVisibleInitializer : () -> MutableState<Boolean> {
    /**
     * Each invocation builds a separate holder rather than reusing one.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
