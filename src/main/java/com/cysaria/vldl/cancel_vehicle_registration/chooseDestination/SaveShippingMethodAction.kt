/*
 * Click handler bound to one shipping method; invoking it asks the view model to save that method
 * as selected.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

class SaveShippingMethodAction(
    private val viewModel: ChooseDestinationForCancelRegistrationVM,
    private val data: ShippingMethodCancelRegistrationModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.saveSelectedShippingMethod(data)
    }
}
