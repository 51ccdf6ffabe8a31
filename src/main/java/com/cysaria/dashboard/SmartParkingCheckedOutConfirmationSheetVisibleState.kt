/*
 * Creates a new checked-out confirmation sheet visibility flag, initially false; repeated calls
 * yield separate, unlinked states.
 */
package com.cysaria.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SmartParkingCheckedOutConfirmationSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
