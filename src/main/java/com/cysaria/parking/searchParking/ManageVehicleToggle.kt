/*
 * Toggle callback that calls navigateToManageVehicle on the held receipt view model each time it
 * is invoked.
 */
package com.cysaria.parking.searchParking

private class ManageVehicleToggle(
    private val viewModel: PaymentReceiptViewModel
) : (Boolean) -> Unit {
    override fun invoke(isPreferredVehicle: Boolean) {
        viewModel.navigateToManageVehicle()
    }
}
