/*
 * Each invocation calls getVehiclesList on the view model given at construction.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates

private class RefreshVehiclesAction(
    private val viewModel: SelectVehiclePlateVM,
) : Function0<Unit> {
    override fun invoke() {
        this.viewModel.getVehiclesList()
    }
}
