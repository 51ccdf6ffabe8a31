/*
 * Binds one driver type to the view model, so invoking it ignores the String argument and marks
 * that type as selected.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import com.cysaria.vldl.cancel_vehicle_registration.common.DriverTypeModel

internal class DriverTypeSelectedCallback(
    private val viewModel: DriverDetailForVehicleVM,
    private val driverType: DriverTypeModel
) : (String) -> Unit {
    override fun invoke(nothing: String) {
        viewModel.setSelectedDriver(driverType)
    }
}
