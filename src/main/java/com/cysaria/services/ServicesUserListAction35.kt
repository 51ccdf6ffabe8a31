package com.cysaria.services

/**
 * The route is fetched with get() on every click, not at construction.
 */
internal class ServicesUserListAction35(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.tollManageVehicleNavRoute
            .get()
            .navigateTo(viewModel.navController)
    }
}
