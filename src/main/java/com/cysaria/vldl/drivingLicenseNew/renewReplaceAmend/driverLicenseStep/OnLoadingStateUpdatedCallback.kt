/*
 * Wraps the view model as a (Boolean) -> Unit function that passes each loading flag to
 * updateLoadingState.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep

private class OnLoadingStateUpdatedCallback (
    private val viewModel : RenewReplaceAmendDriverLicenseFirstStepViewModel
) : Function1<Boolean,Unit>{
    override fun invoke(p1: Boolean) {
        viewModel.updateLoadingState(p1)
    }

}
