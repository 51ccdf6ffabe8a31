/*
 * Stores the second plate part and re-evaluates isButtonEnabled with the KSA rule, whatever the
 * country flags say. The button turns on only when the four selections, a 1 to 4 character plate
 * number, and the first, second and third parts are all present.
 */
package com.cysaria.parking.addVehicle.permit

internal class HandleSheetSecondPlate(private val value: String) : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(builder: PermitAddVehicleState.Builder) {
        builder.secondPlateNumber = value
        builder.isButtonEnabled =
            builder.selectedCountry.isNotEmpty() && builder.selectedSource.isNotEmpty() && builder.selectedPlateCode.isNotEmpty() && builder.selectedVehicleCategory.isNotEmpty() && builder.plateNumberValue.isNotEmpty() && builder.plateNumberValue.length <= 4
                    && builder.thirdPlateNumber.isNotEmpty() &&
                    builder.firstPlateNumber.isNotEmpty() &&
                    builder.secondPlateNumber.isNotEmpty()
    }
}
