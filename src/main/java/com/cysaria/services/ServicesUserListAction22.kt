package com.cysaria.services

/**
 * Click action; plate management navigation is delegated to the view model.
 */
internal class ServicesUserListAction22(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToManagePlate()
    }
}
