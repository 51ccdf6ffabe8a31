/*
 * Each call creates a new MutableState starting at false, so keep the returned instance to share
 * it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object GenderSheetVisibleState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
