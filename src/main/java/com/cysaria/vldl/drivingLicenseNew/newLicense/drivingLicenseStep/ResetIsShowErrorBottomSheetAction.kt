/*
 * A function object that asks the view model to reset its error bottom-sheet flag.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep

internal class ResetIsShowErrorBottomSheetAction(
    private val viewModel: NewDriverLicenseFirstStepViewModel,
): () -> Unit {
    override fun invoke() = viewModel.resetIsShowErrorBottomSheet()
}
