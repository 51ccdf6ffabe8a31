/*
 * Creates a new Compose MutableState<Boolean> set to false on each call, so every caller gets its
 * own hidden-sheet flag.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseService

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object IsErrorSheetVisibleFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
