/*
 * Holds one shipping-method model so that a click can pass it to the view model's
 * savePlatePaymentTypeForReserve; every invoke repeats the same call with the same data.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1

import com.cysaria.vldl.cancel_vehicle_registration.chooseDestination.ShippingMethodCancelRegistrationModel

internal class SavePlatePaymentTypeForReserveAction(
    private val viewModel: PlateSelectionForCancellationVM,
    private val data: ShippingMethodCancelRegistrationModel
) : () -> Unit {
    override fun invoke() {
        viewModel.savePlatePaymentTypeForReserve(data)
    }
}
