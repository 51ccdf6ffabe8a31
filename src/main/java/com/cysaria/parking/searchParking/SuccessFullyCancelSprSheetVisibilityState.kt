/*
 * Invocation yields a new MutableState<Boolean> initialised to false; callers must keep the
 * instance to share it.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SuccessFullyCancelSprSheetVisibilityState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(
        value = false
    )
}
