/*
 * Wraps the view model as a no-argument function that calls resetIsShowErrorBottomSheet each time
 * it is invoked.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep

private class OnResetIsShowErrorBottomSheetCallback (
    private val viewModel : RenewReplaceAmendDriverLicenseFirstStepViewModel
) : Function0<Unit>{
    override fun invoke() {
        viewModel.resetIsShowErrorBottomSheet()
    }

}
