/*
 * Stores the chosen emirate's id in the builder, and stores 0 when no item is selected.
 */
package com.cysaria.parking.addVehicle

import com.cysaria.parking.dao.parking.EmirateLookUpResponse

internal class SelectEmirateAction(private val selectedItem: EmirateLookUpResponse?) :
    (AddNewVehicleState.Builder) -> Unit {
    override fun invoke(oldState: AddNewVehicleState.Builder) {
        oldState.selectedEmirateId = selectedItem?.id ?: 0
    }
}
