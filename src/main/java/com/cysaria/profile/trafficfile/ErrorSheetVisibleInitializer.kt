/*
 * Creates a new MutableState set to false each time it is invoked, as a no-argument factory.
 */
package com.cysaria.profile.trafficfile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ErrorSheetVisibleInitializer : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false)
}
