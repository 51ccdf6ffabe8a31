/*
 * Each call yields a new MutableState<Boolean> starting at false, not a remembered shared
 * instance.
 */
package com.cysaria.transaction_history.parking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class ShowDetailSheetOfMscpState: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
