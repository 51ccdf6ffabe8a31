/*
 * Stores the third plate part and recomputes isButtonEnabled with the Oman rule, regardless of the
 * country flags. The rule needs all four selections, a plate number of 1 to 5 characters and a
 * non-empty third part.
 */
package com.cysaria.parking.addVehicle.permit

internal class HandleSheetThirdPlate(private val value: String) : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(builder: PermitAddVehicleState.Builder) {
        builder.thirdPlateNumber = value
        builder.isButtonEnabled = builder.selectedCountry.isNotEmpty() && builder.selectedSource.isNotEmpty() && builder.selectedPlateCode.isNotEmpty() && builder.selectedVehicleCategory.isNotEmpty() && builder.plateNumberValue.isNotEmpty() && builder.plateNumberValue.length <= 5
                && builder.thirdPlateNumber.isNotEmpty()
    }
}
