/*
 * Routes a plate design to the view model's onSelectPlateDesignRandom, kept apart from the plain
 * design selection path.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import com.cysaria.vldl.dao.vehicleregistration.MetalPlate

private class RandomPlateDesignCallback(private val viewModel: ReplaceLostPlatesVM) :
    (MetalPlate) -> Unit {
    override fun invoke(it: MetalPlate) {
        viewModel.onSelectPlateDesignRandom(it)
    }
}
