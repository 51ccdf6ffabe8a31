package com.cysaria.services

/**
 * Wraps plate auction navigation in ServicesUserListAction19Sheet, passed to the check.
 */
internal class ServicesUserListAction19(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showTFNSheetIfNotLinkedOrProceed(
            ServicesUserListAction19Sheet(viewModel)
        )
    }
}
