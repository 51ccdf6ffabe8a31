/*
 * A singleton factory that returns a new Compose MutableState<Boolean> set to false on every call,
 * so no two callers share one flag.
 */
package com.cysaria.vldl.cancel_vehicle_registration.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ErrorSheetVisibleInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
