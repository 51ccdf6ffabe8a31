/*
 * Forwards each AllowedPlateDetails it receives to the view model's onSelectRearPlate, serving as
 * a rear-plate callback.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import com.cysaria.vldl.dao.vehicleregistration.AllowedPlateDetails

private class RearPlateSelector(private val viewModel: ChangePlateVM) : (AllowedPlateDetails) -> Unit {
    override fun invoke(details: AllowedPlateDetails) {
        viewModel.onSelectRearPlate(details)
    }
}
