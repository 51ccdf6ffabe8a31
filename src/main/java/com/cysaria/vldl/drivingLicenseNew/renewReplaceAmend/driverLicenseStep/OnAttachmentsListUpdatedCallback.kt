/*
 * Wraps the view model as a (List<AttachmentInfo>) -> Unit function that hands each updated
 * attachment list to onAttachmentsListUpdated.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep

import com.cysaria.common.components.document.AttachmentInfo

private class OnAttachmentsListUpdatedCallback (
    private val viewModel : RenewReplaceAmendDriverLicenseFirstStepViewModel
) : Function1<List<AttachmentInfo>,Unit>{
    override fun invoke(p1: List<AttachmentInfo>) {
        viewModel.onAttachmentsListUpdated(p1)
    }

}
