/*
 * Passes each typed string unchanged to the view model's updateFullName method.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

private class UpdateFullName(
    private val viewModel: ExportToAnotherPersonVM
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.updateFullName(p1)
    }
}
