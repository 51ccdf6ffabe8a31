package com.cysaria.services

/**
 * The vehicle report navigation runs through the TFN check, not directly.
 */
private class ServicesUserListAction4(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showTFNSheetIfNotLinkedOrProceed(
            ServicesUserListAction4Sheet(viewModel)
        )
    }
}
