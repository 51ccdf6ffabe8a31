/*
 * Creates a new Compose state holder for the string sheet's open flag. Each call returns a
 * separate holder that starts as false, so the sheet starts closed.
 */
package com.cysaria.vldl.drivinglicense

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object OpenStringSheetInit : () -> MutableState<Boolean> {
    override operator fun invoke(): MutableState<Boolean> {
        return mutableStateOf<Boolean>(value = false)
    }
}
