/*
 * Stores the given nickname without touching nickNameBorderColor.
 */
package com.cysaria.parking.addVehicle

internal class SetNickNameAction(private val value: String) :
    (AddNewVehicleState.Builder) -> Unit {
    override fun invoke(oldState: AddNewVehicleState.Builder) {
        oldState.nickName = value
    }
}
