/*
 * Callback that calls the view model's resetRenewBottomSheet with false, then sets the
 * fines-details flag to true.
 */
package com.cysaria.vldl.renewVehicleLicense.guest

import androidx.compose.runtime.MutableState

internal class ResetRenewBottomSheetAction(
    private val viewModel: RenewVehicleIdentityVerificationVM,
    private val showFinesDetails: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetRenewBottomSheet(false)
        showFinesDetails.value = true
    }
}
