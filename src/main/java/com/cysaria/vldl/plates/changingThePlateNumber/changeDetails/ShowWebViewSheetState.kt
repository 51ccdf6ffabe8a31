/*
 * Each invocation creates a new Compose MutableState that starts at false, so separate callers
 * never share one instance.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.changeDetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowWebViewSheetState : (() -> MutableState<Boolean>) {

    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
