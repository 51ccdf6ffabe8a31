/*
 * Creates a new Compose MutableState initialised to false each time it is invoked.
 */
package com.cysaria.vldl.common.bookingvisummary

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ErrorSheetVisibleInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
