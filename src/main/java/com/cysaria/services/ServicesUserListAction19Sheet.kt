package com.cysaria.services

/**
 * Passed from ServicesUserListAction19 as the action to run after the check.
 */
internal class ServicesUserListAction19Sheet(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToPlateAuction()
    }
}
