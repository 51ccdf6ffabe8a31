/*
 * Singleton factory; each call creates a new Compose Boolean state for the string sheet, starting
 * false.
 */
package com.cysaria.vldl.drivinglicense

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object LoggedInDeliveryMethodOpenStringSheetState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
