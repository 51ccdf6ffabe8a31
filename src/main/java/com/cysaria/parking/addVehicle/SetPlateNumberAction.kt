/*
 * Stores the given plate number as-is, with no trimming or validation here.
 */
package com.cysaria.parking.addVehicle

internal class SetPlateNumberAction(private val value: String) :
    (AddNewVehicleState.Builder) -> Unit {
    override fun invoke(oldState: AddNewVehicleState.Builder) {
        oldState.plateNumber = value
    }
}
