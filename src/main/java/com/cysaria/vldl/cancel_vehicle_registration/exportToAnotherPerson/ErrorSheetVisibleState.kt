/*
 * Each call creates a new MutableState starting at false, so callers must keep one instance to
 * share it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ErrorSheetVisibleState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
