/*
 * Returns a new Compose MutableState starting at false, so each caller gets its own flag.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsInfoSheetOpenInitializer : () -> MutableState<Boolean> {
    override operator fun invoke() = mutableStateOf(false)
}
