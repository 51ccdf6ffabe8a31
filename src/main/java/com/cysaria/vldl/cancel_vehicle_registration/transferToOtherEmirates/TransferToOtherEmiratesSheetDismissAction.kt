/*
 * Hides the emirates sheet by setting its shared Compose flag back to false. This undoes the open
 * action, which sets the same flag to true.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

import androidx.compose.runtime.MutableState

internal class TransferToOtherEmiratesSheetDismissAction(private val isEmiratesSheetVisibleState: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {

        this.isEmiratesSheetVisibleState.value = false

        }

}
