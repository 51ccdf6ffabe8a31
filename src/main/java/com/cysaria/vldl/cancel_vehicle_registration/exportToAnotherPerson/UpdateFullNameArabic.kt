/*
 * Forwards every text change unchanged to the view model's updateFullNameArabic method.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

private class UpdateFullNameArabic(
    private val viewModel: ExportToAnotherPersonVM
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.updateFullNameArabic(p1)
    }
}
