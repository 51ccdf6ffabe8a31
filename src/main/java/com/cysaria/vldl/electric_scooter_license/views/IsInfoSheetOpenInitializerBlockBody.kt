/*
 * Creates a new Compose MutableState starting at false on every call, usable as a state
 * initializer.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object IsInfoSheetOpenInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(value = false)
    }

}
