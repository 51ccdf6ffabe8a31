/*
 * Copies the given text into the builder's classic plate text field unchanged.
 */
package com.cysaria.parking.addVehicle

internal class SetClassicPlateTxtAction(private val value: String) :
    (AddNewVehicleState.Builder) -> Unit {
    override fun invoke(oldState: AddNewVehicleState.Builder) {
        oldState.classicPlateTxt = value
    }
}
