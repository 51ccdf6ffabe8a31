package com.cysaria.services

/**
 * Click action; recharging another account is delegated to the view model.
 */
internal class ServicesUserListAction30(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToRechargeAnotherAccount()
    }
}
