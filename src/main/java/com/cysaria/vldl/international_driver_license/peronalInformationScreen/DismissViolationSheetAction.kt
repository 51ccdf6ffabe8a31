package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import androidx.compose.runtime.MutableState
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel

/** Hides the violation sheet and triggers the view model's click action. */
internal class DismissViolationSheetAction(
    private val viewModel: InternationalDrivingLicenseViewModel,
    private val violationSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The sheet is hidden before the click action runs, so it is already closed whatever that
        // action then shows or navigates to.
        violationSheetVisible.value = false
        viewModel.performClickAction()
    }
}
