/*
 * Hands owned plate categories, which may be null, unchanged to the view model's
 * setPlateDesignValues as a reusable function object.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import com.cysaria.vldl.dao.vehicleregistration.OwnedPlateCategories

private class PlateDesignValuesCallback(private val viewModel: ReplaceLostPlatesVM) :
    (OwnedPlateCategories?) -> Unit {
    override fun invoke(categories: OwnedPlateCategories?) {
        viewModel.setPlateDesignValues(categories)
    }
}
