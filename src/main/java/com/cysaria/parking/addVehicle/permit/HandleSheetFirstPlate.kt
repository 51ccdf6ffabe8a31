/*
 * Stores the first plate part from the sheet and recomputes isButtonEnabled with the KSA rule,
 * without checking isKSA. The rule needs all four selections, a plate number of 1 to 4 characters
 * and all three plate parts to be non-empty.
 */
package com.cysaria.parking.addVehicle.permit

internal class HandleSheetFirstPlate(private val value: String) : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(builder: PermitAddVehicleState.Builder) {
        builder.firstPlateNumber = value
        builder.isButtonEnabled =
            builder.selectedCountry.isNotEmpty() && builder.selectedSource.isNotEmpty() && builder.selectedPlateCode.isNotEmpty() && builder.selectedVehicleCategory.isNotEmpty() && builder.plateNumberValue.isNotEmpty() && builder.plateNumberValue.length <= 4
                    && builder.thirdPlateNumber.isNotEmpty() &&
                    builder.firstPlateNumber.isNotEmpty() &&
                    builder.secondPlateNumber.isNotEmpty()
    }
}
