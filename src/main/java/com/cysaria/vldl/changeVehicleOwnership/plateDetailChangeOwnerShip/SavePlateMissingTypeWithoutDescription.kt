/*
 * Click handler for rows without a description, storing the captured option through the same view
 * model call.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

internal class SavePlateMissingTypeWithoutDescription(
    private val viewModel: PlateDetailChangeOwnerShipVM,
    private val ship: ShippingMethodChangeOwnerShip
) : () -> Unit {
    override fun invoke() {
        viewModel.savePlateMissingType(ship )
    }
}
