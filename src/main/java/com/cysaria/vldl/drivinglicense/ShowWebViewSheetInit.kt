/*
 * Creates a new Compose state holder for the web-view sheet flag. It starts false (hidden), and
 * the top bar's info icon sets it to true.
 */
package com.cysaria.vldl.drivinglicense

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowWebViewSheetInit : () -> MutableState<Boolean> {
    override operator fun invoke(): MutableState<Boolean> {
        return mutableStateOf<Boolean>(value = false)
    }
}
