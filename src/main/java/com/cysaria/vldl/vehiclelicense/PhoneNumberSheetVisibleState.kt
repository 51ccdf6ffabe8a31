/*
 * Each call returns a new MutableState<Boolean> set to false for the phone number sheet; the
 * object holds no state.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object PhoneNumberSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
