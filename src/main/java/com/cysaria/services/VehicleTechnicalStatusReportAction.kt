/*
 * Callback that builds a fresh proceed action for the same view model on each click and hands it
 * to showTFNSheetIfNotLinkedOrProceed.
 */
package com.cysaria.services

internal class VehicleTechnicalStatusReportAction(private val viewModel: ServicesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showTFNSheetIfNotLinkedOrProceed(
            VehicleTechnicalStatusReportProceedAction(viewModel)
        )
    }
}
