package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Singleton that creates a MutableState with initial value = false.
 */
internal object InfoSheetOpenState : Function0<MutableState<Boolean>> {

    /**
     * Provides the initial value of the info sheet open state.
     * @return MutableState<Boolean> containing the initial value "false"
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
