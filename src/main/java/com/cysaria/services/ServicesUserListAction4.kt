package com.cysaria.services

/**
 * The vehicle report navigation runs through the TFN check, not directly.
 */
internal class ServicesUserListAction4(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showTFNSheetIfNotLinkedOrProceed(
            ServicesUserListAction4Sheet(viewModel)
        )
    }
}
