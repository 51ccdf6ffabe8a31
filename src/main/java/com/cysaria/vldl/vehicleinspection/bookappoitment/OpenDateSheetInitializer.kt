/*
 * Creates a new Compose state flag for whether the date sheet is open, starting as closed.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object OpenDateSheetInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
