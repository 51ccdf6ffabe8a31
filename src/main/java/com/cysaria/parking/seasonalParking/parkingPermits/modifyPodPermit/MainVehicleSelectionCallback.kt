/*
 * Calls the view model's selectMainVehiclePlate with its stored plate each time it is invoked.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.modifyPodPermit

internal class MainVehicleSelectionCallback(
    private val viewModel: ModifyPodPermitScreenViewModel,
    private val item: PlateDetailsModel
) : Function0<kotlin.Unit> {

    override fun invoke() {
        viewModel.selectMainVehiclePlate(item)
    }
}
