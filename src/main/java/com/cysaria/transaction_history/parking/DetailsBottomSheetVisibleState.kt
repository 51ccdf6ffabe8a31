/*
 * Each invoke builds a separate false-initialised MutableState<Boolean>; it does not remember or
 * reuse an earlier instance.
 */
package com.cysaria.transaction_history.parking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class DetailsBottomSheetVisibleState: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
