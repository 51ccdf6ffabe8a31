package com.cysaria.services

/**
 * Passed from VehicleTechnicalStatusReportAction; the nav command is fetched with get() when invoked.
 */
internal class VehicleTechnicalStatusReportProceedAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel
            .vehicleReportMainScreenNavCommand
            .get()
            .navigateTo(viewModel.navController)
    }
}
