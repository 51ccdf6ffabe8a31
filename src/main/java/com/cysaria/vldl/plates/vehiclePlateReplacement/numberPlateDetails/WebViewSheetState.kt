package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial visibility state of the web view sheet.
 *
 * Returns a mutable Boolean where `false` (hidden) is the default.
 *
 */
private object WebViewSheetState: Function0<MutableState<Boolean>> {
    /**
     * Each call returns a new state starting at false, so the web view sheet stays hidden until
     * set.
     */
    override fun invoke() = mutableStateOf(false)
}
