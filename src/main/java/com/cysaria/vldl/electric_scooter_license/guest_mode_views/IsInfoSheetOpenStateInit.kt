/*
 * Each call returns a new Compose MutableState that starts as false, so every caller gets its own
 * independent flag.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsInfoSheetOpenStateInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(value = false)
}
