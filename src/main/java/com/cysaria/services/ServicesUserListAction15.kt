package com.cysaria.services

/**
 * Click action; delegates to the view model and holds no state of its own.
 */
internal class ServicesUserListAction15(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handleClickOnDrivingLearningPermitOption()
    }
}
