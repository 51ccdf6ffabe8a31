/*
 * Shows the cancel bottom sheet by setting its shared Compose flag to true, so every composable
 * reading that state recomposes.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

import androidx.compose.runtime.MutableState

private class TransferToOtherEmiratesScreenViewScreen1011(private val isCancelBottomSheetOpenState: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {

        this.isCancelBottomSheetOpenState.value = true

    }
}
