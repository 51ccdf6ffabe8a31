/*
 * Forwards each chosen MetalPlate straight to the view model's onSelectPlateDesign, as a
 * single-argument callback.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import com.cysaria.vldl.dao.vehicleregistration.MetalPlate

private class PlateDesignSelector(private val viewModel: ChangePlateVM) : (MetalPlate) -> Unit {
    override fun invoke(plate: MetalPlate) {
        viewModel.onSelectPlateDesign(plate)
    }
}
