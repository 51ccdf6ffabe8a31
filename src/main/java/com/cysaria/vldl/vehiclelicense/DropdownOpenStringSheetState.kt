/*
 * Factory for the dropdown sheet's open flag, which starts as false so the sheet is hidden at
 * first.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DropdownOpenStringSheetState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
