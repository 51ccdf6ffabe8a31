/*
 * Forwards each plate source it is given straight to the view model's setEmirates and holds no
 * state of its own.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import com.cysaria.common.dao.GetFinePlateSource

private class SetEmiratesCallback(
    private val viewModel: DriverDetailForVehicleVM
) : (GetFinePlateSource) -> Unit {
    override fun invoke(item: GetFinePlateSource) {
        viewModel.setEmirates(item)
    }
}
