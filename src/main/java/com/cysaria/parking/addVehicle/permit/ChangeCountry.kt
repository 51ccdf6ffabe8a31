/*
 * Switches the selected country on a PermitAddVehicleState.Builder. It stores the value, clears
 * the source, category, plate code and plate number, rebuilds the source list from the cached
 * lookup response, and then recomputes isButtonEnabled. It is applied as a plain function, so the
 * caller decides when the builder becomes state.
 */
package com.cysaria.parking.addVehicle.permit

internal class ChangeCountry(private val value: String) : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(builder: PermitAddVehicleState.Builder) {
        builder.selectedCountry = value
        builder.selectedSource = ""
        builder.selectedVehicleCategory = ""
        builder.selectedPlateCode = ""
        builder.plateNumberValue = ""
        // Sources come from lookup rows whose country matches exactly, with duplicates removed in
        // first-seen order. A null lookup response gives an empty list.
        builder.listOfSource = builder.lookUpResponse?.filter {
            it.country == value
        }?.map { it.source }?.distinct() ?: emptyList()
        builder.listOfVehicleCategory = emptyList()
        builder.listOfPlateCode = emptyList()
        // The selections were just cleared, so every branch below yields false, and switching
        // country always leaves the button disabled.
        if (builder.isKSA) {
            builder.isButtonEnabled = (builder.selectedCountry.isNotEmpty() && builder.selectedSource.isNotEmpty() && builder.selectedPlateCode.isNotEmpty() && builder.selectedVehicleCategory.isNotEmpty() && builder.plateNumberValue.isNotEmpty() && builder.plateNumberValue.length <= 4
                    && builder.thirdPlateNumber.isNotEmpty() &&
                    builder.firstPlateNumber.isNotEmpty() &&
                    builder.secondPlateNumber.isNotEmpty())
        }
        else if (builder.isOman) {
            builder.isButtonEnabled = (builder.selectedCountry.isNotEmpty() && builder.selectedSource.isNotEmpty() && builder.selectedPlateCode.isNotEmpty() && builder.selectedVehicleCategory.isNotEmpty() && builder.plateNumberValue.isNotEmpty()
                    && builder.plateNumberValue.length <= 5
                    && builder.thirdPlateNumber.isNotEmpty())
        }
        else {
            builder.isButtonEnabled = (builder.selectedCountry.isNotEmpty() && builder.selectedSource.isNotEmpty() && builder.selectedPlateCode.isNotEmpty() && builder.selectedVehicleCategory.isNotEmpty() && builder.plateNumberValue.isNotEmpty())
        }
    }

}
