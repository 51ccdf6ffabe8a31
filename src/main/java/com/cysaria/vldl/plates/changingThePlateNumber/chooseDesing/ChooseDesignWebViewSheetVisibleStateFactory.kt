/*
 * Singleton factory that creates a new Compose MutableState starting at false on every call, so
 * each caller gets its own independent visibility flag.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ChooseDesignWebViewSheetVisibleStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(false)
}
