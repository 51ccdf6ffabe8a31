/*
 * Returns a fresh MutableState holding false on each invocation, with no shared instance.
 */
package com.cysaria.vldl.common.bookingvisummary

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SummaryPlateListInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
