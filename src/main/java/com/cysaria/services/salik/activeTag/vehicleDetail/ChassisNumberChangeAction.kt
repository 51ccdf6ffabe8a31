/*
 * A function object that forwards the flag and chassis number unchanged to the view model's
 * onChangeChassisNumber.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

class ChassisNumberChangeAction(private val viewModel: ActiveTagVehicleDetailVM) : (Boolean, String) -> Unit {
    override fun invoke(flag: Boolean, chassisNumber: String) {
        viewModel.onChangeChassisNumber(flag, chassisNumber)

    }
}
