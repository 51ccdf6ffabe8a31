/*
 * Creates a new Compose state flag for whether the time sheet is open, starting as closed.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object OpenTimeSheetInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
