/*
 * Forwards a toggle of one plate, with its new selected state, to the view model's
 * selectAdditionalVehiclePlate.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.modifyPodPermit

internal class AdditionalVehicleSelectionCallback(
    private val viewModel: ModifyPodPermitScreenViewModel,
    private val item: PlateDetailsModel
) : (Boolean) -> Unit {

    override fun invoke(isSelected: Boolean) {
        viewModel.selectAdditionalVehiclePlate(item, isSelected)
    }
}
