/*
 * Creates the cancel bottom sheet flag as a new Compose state starting at false. Each call returns
 * a separate instance that is not shared with earlier ones.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private class TransferToOtherEmiratesScreenViewScreenIsCancelBottomSheetOpen:
    Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
        }

}
