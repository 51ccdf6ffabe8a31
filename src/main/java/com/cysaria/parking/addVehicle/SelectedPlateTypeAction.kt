/*
 * Switches the builder to a new plate type and clears the plate code and number.
 */
package com.cysaria.parking.addVehicle

import com.cysaria.common.components.VehiclePlateTypes

internal class SelectedPlateTypeAction(private val plateType: VehiclePlateTypes) : (AddNewVehicleState.Builder) -> Unit {
    override fun invoke(oldState: AddNewVehicleState.Builder) {
        // Choosing the current type again changes nothing, so the plate code and number already
        // entered are kept.
        if (oldState.vehiclePlateType != plateType) {
            oldState.vehiclePlateType = plateType
            oldState.plateCode = ""
            oldState.plateNumber = ""
        }
    }
}
