/*
 * Each call creates a new MutableState at false. Keep that instance and pass it to the nationality
 * sheet toggles.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object NationalitySheetVisibleState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
