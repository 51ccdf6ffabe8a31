/*
 * Produces a new details flag, starting false, on every call; nothing is cached.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ShowDetailsState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
