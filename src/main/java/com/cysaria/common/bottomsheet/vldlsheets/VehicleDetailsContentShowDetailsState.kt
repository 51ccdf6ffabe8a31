/*
 * A singleton function object that returns a fresh Compose mutable Boolean state, initially true,
 * on every call.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object VehicleDetailsContentShowDetailsState : () -> MutableState<Boolean> {
    /**
     * Each call builds a separate state, so callers that need one shared flag must keep the first
     * result.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
