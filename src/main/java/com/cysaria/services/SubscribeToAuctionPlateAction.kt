package com.cysaria.services

/**
 * Wraps plate auction navigation in SubscribeToAuctionPlateProceedAction, passed to the check.
 */
internal class SubscribeToAuctionPlateAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showTFNSheetIfNotLinkedOrProceed(
            SubscribeToAuctionPlateProceedAction(viewModel)
        )
    }
}
