/*
 * Click handler that stores the captured shipping option as the selected missing-plate type in the
 * view model.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

internal class SavePlateMissingTypeWithDescription(
    private val viewModel: PlateDetailChangeOwnerShipVM,
    private val ship: ShippingMethodChangeOwnerShip
) : () -> Unit {
    override fun invoke() {
        viewModel.savePlateMissingType(ship )
    }
}
