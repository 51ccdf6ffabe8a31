/*
 * Wraps the add-to-basket call as a no-argument function object that passes the extra captured at
 * construction to the view model.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates

import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra

@Suppress("FunctionName")
internal class AddToBasketAction(
    private val viewModel: ConfirmPlateVM,
    private val renewVehicleExtra: RenewVehicleExtra
) : () -> Unit {
    override fun invoke() {
        viewModel.addVehicleToBasket(renewVehicleExtra)
    }
}
