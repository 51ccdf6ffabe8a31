package com.cysaria.services

/**
 * Fines navigation is wrapped in ServicesUserListAction25Sheet and passed to the check.
 */
internal class ServicesUserListAction25(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showTFNSheetIfNotLinkedOrProceed(
            ServicesUserListAction25Sheet(viewModel)
        )
    }
}
