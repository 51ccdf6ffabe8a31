/*
 * Joins two steps in one callback: it resets the view model's bottom sheet, then sets the
 * caller-owned showFinesDetails flag to true.
 */
package com.cysaria.vldl.managevehicle.v2

import androidx.compose.runtime.MutableState

internal class ResetBottomSheetAction(
    private val viewModel: ManageVehicleMainViewModel,
    private val showFinesDetails: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.resetBottomSheet()
        showFinesDetails.value = true
    }
}
