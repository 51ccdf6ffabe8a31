/*
 * Each call returns a new Boolean state holder that starts out as false.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ShowWebViewSheetStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
