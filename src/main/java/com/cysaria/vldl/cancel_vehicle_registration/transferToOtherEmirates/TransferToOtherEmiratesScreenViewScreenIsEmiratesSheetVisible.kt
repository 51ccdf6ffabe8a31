/*
 * Builds a new Compose state for the emirates sheet's visibility, starting hidden at false. Each
 * call yields its own instance.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private class TransferToOtherEmiratesScreenViewScreenIsEmiratesSheetVisible:
    Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
        }

}
