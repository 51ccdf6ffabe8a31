/*
 * Returns a newly created Compose boolean state set to false on every call; nothing is cached or
 * shared between calls.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object LicenseSourceSheetState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
