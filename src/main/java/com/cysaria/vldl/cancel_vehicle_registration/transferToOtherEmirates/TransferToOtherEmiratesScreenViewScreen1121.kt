/*
 * Makes the emirates sheet visible by setting its shared flag to true. The sheet dismiss action in
 * this package sets the same flag back to false.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

import androidx.compose.runtime.MutableState

private class TransferToOtherEmiratesScreenViewScreen1121(private val isEmiratesSheetVisibleState: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {

        this.isEmiratesSheetVisibleState.value = true

        }

}
