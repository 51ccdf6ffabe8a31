/*
 * Builder update that replaces the form's plate code with the string chosen in the bottom sheet.
 */
package com.cysaria.parking.addVehicle

internal class BottomSheetPlateCodeSelected(private val value: String) :
    Function1<AddNewVehicleState.Builder, Unit> {
    override fun invoke(builder: AddNewVehicleState.Builder) {
        builder.plateCode = value
    }
}
