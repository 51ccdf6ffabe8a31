/*
 * Each call creates a new Compose MutableState that starts at false.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsErrorSheetVisibleInitializer : () -> MutableState<Boolean> {
    override operator fun invoke() = mutableStateOf(false)
}
