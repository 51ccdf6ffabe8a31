package com.cysaria.vldl.changeVehicleOwnership.payments.paymmentSuccessScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial visibility state of the error sheet, hidden by default
private object IsErrorSheetVisibleLambda : () -> MutableState<Boolean> {
    /**
     * Each call builds a new state starting at false, so the error sheet begins hidden.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
