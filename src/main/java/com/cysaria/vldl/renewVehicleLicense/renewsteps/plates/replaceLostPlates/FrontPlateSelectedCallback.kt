/*
 * Forwards a chosen front plate, or null, to the view model's onSelectFrontPlate as a reusable
 * function object.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import com.cysaria.vldl.dao.vehicleregistration.AllowedPlateDetails

private class FrontPlateSelectedCallback(private val viewModel: ReplaceLostPlatesVM) :
    (AllowedPlateDetails?) -> Unit {
    override fun invoke(details: AllowedPlateDetails?) {
        viewModel.onSelectFrontPlate(details)
    }
}
