package com.cysaria.services

/**
 * Passed from SubscribeToAuctionPlateAction as the action to run after the check.
 */
internal class SubscribeToAuctionPlateProceedAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToPlateAuction()
    }
}
