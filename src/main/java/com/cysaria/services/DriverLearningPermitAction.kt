/*
 * Callback that forwards the click to the view model's learning permit handler.
 */
package com.cysaria.services

internal class DriverLearningPermitAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.handleClickOnDrivingLearningPermitOption()
    }
}
