/*
 * Confirm action for the violation vehicle sheet: it hides the sheet by clearing its visibility
 * state, then asks the view model to perform its click action.
 */
package com.cysaria.vldl.common.identityverification.numberplate

import androidx.compose.runtime.MutableState
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel

class ViolationVehicleSheetConfirmAction(
    private val viewModel: IdentityVerificationsViewModel,
    private val violationVehicleSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        violationVehicleSheetVisible.value = false
        viewModel.performClickAction()
    }
}
