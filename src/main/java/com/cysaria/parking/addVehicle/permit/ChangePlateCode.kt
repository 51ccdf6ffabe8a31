/*
 * Stores the chosen plate code on the builder and recomputes isButtonEnabled with the rule for the
 * active country. Nothing else is cleared, so the other selections keep their values.
 */
package com.cysaria.parking.addVehicle.permit

internal class ChangePlateCode(private val value: String) : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(builder: PermitAddVehicleState.Builder) {
        builder.selectedPlateCode = value
        // isKSA is tested before isOman, so if both flags are set the KSA rule wins. That rule
        // needs a plate number of 1 to 4 characters and all three plate parts from the sheet, so
        // for example plate "12345" keeps the button off.
        if (builder.isKSA) {
            builder.isButtonEnabled = (builder.selectedCountry.isNotEmpty() && builder.selectedSource.isNotEmpty() && builder.selectedPlateCode.isNotEmpty() && builder.selectedVehicleCategory.isNotEmpty() && builder.plateNumberValue.isNotEmpty() && builder.plateNumberValue.length <= 4
                    && builder.thirdPlateNumber.isNotEmpty() &&
                    builder.firstPlateNumber.isNotEmpty() &&
                    builder.secondPlateNumber.isNotEmpty())
        }
        else if (builder.isOman) {
            builder.isButtonEnabled = (builder.selectedCountry.isNotEmpty() && builder.selectedSource.isNotEmpty() && builder.selectedPlateCode.isNotEmpty() && builder.selectedVehicleCategory.isNotEmpty() && builder.plateNumberValue.isNotEmpty() && builder.plateNumberValue.length <= 5
                    && builder.thirdPlateNumber.isNotEmpty())
        }
        else {
            builder.isButtonEnabled = (builder.selectedCountry.isNotEmpty() && builder.selectedSource.isNotEmpty() && builder.selectedPlateCode.isNotEmpty() && builder.selectedVehicleCategory.isNotEmpty() && builder.plateNumberValue.isNotEmpty())
        }
    }
}
