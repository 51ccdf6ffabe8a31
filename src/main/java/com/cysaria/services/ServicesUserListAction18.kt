package com.cysaria.services

/**
 * Click action; plate service access checks live in the view model.
 */
internal class ServicesUserListAction18(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.checkPlateServiceAccess()
    }
}
