package com.cysaria.services

/**
 * Click action; Nol top-up navigation is delegated to the view model.
 */
private class ServicesUserListAction37(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToTopupNol()
    }
}
