/*
 * Each call creates a new Compose MutableState starting at false, so it can serve as an
 * initializer for remembered state.
 */
package com.cysaria.vldl.cancel_vehicle_registration.export_type

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsErrorSheetVisibleInitializer : () -> MutableState<Boolean> {
    @Suppress("NOTHING_TO_INLINE")
    override inline fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
