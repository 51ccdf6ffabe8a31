/*
 * Passes each typed string unchanged to the view model's updateEmail method.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

private class UpdateEmail(
    private val viewModel: ExportToAnotherPersonVM
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.updateEmail(p1)
    }
}
