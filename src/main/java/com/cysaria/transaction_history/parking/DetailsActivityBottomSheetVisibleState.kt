/*
 * Creates a new MutableState<Boolean> set to false on each call; keeping one flag across
 * recompositions is left to the caller.
 */
package com.cysaria.transaction_history.parking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class DetailsActivityBottomSheetVisibleState: () ->  MutableState<Boolean>{
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
