/*
 * Each call returns a new Compose MutableState<Boolean> that starts at false, usable wherever a ()
 * -> MutableState<Boolean> is expected.
 */
package com.cysaria.common.bottomsheet.vldlsheets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowDetailsInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }

}
