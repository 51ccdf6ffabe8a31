/*
 * Each call returns a new Compose boolean state starting at false, so separate calls never share
 * one info sheet open flag.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object InfoSheetOpenState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
