package com.cysaria.services

/**
 * Fines navigation is wrapped in FinesInquiryProceedAction and passed to the check.
 */
internal class FinesInquiryAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showTFNSheetIfNotLinkedOrProceed(
            FinesInquiryProceedAction(viewModel)
        )
    }
}
