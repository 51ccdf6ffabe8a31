/*
 * Forwards every text change unchanged to the view model's updateResidentialAddress method.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

private class UpdateResidentialAddress(
    private val viewModel: ExportToAnotherPersonVM
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.updateResidentialAddress(p1)
    }
}
