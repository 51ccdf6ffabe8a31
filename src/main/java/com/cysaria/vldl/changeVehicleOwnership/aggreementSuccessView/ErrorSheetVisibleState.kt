/*
 * Factory lambda: each call returns a new MutableState<Boolean> that starts at false.
 */
package com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView

import androidx.compose.runtime.mutableStateOf

internal val ErrorSheetVisibleState = {
    mutableStateOf(false)
}
