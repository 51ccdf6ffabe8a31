package com.cysaria.services

/**
 * Passed from ServicesUserListAction4; the nav command is fetched with get() when invoked.
 */
internal class ServicesUserListAction4Sheet(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel
            .vehicleReportMainScreenNavCommand
            .get()
            .navigateTo(viewModel.navController)
    }
}
