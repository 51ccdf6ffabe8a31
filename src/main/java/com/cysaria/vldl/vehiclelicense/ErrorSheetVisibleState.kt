/*
 * Each call returns a new MutableState<Boolean> set to false for the error sheet; the object
 * itself holds no state.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ErrorSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
