/*
 * Stores the third plate part like HandleSheetThirdPlate but judges the button by the KSA rule.
 * The plate number is capped at 4 characters and the first, second and third parts are all
 * required, so a 5-character number disables it.
 */
package com.cysaria.parking.addVehicle.permit

internal class HandleSheetThirdPlateFourDigits(private val value: String) : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(builder: PermitAddVehicleState.Builder) {
        builder.thirdPlateNumber = value
        builder.isButtonEnabled =
            builder.selectedCountry.isNotEmpty() && builder.selectedSource.isNotEmpty() && builder.selectedPlateCode.isNotEmpty() && builder.selectedVehicleCategory.isNotEmpty() && builder.plateNumberValue.isNotEmpty() && builder.plateNumberValue.length <= 4
                    && builder.thirdPlateNumber.isNotEmpty() &&
                    builder.firstPlateNumber.isNotEmpty() &&
                    builder.secondPlateNumber.isNotEmpty()
    }
}
