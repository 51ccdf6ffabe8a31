/*
 * Passes each plate design the user picks straight to the view model's onSelectPlateDesign
 * handler.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import com.cysaria.vldl.dao.vehicleregistration.MetalPlate

private class PlateDesignSelectedCallback(
    private val viewModel: ReplaceLostPlatesVM
) : (MetalPlate) -> Unit {
    override fun invoke(it: MetalPlate) {
        viewModel.onSelectPlateDesign(it)
    }
}
