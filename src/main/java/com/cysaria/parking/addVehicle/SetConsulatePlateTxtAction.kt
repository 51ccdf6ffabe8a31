/*
 * Copies the given text into the builder's consulate plate text field unchanged.
 */
package com.cysaria.parking.addVehicle

internal class SetConsulatePlateTxtAction(private val value: String) :
    (AddNewVehicleState.Builder) -> Unit {
    override fun invoke(oldState: AddNewVehicleState.Builder) {
        oldState.consulatePlateTxt = value
    }
}
