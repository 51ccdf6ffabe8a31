/*
 * Applies a chosen vehicle category. It stores the category, clears the plate code, and offers as
 * plate codes the distinct colors of lookup rows that match the current country, source and new
 * category. isButtonEnabled is then recomputed with the rule chosen by isKSA and isOman. Because
 * the plate code was just cleared, every branch gives false.
 */
package com.cysaria.parking.addVehicle.permit

internal class ChangeVehicleCategoryAction(
    private val value: String,
) : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(result: PermitAddVehicleState.Builder) {
        result.selectedVehicleCategory = value
        result.selectedPlateCode = ""
        val filteredList = result.lookUpResponse?.filter {
            it.country == result.selectedCountry && it.source == result.selectedSource && it.type == value
        }
        val distinctList = filteredList?.map { it.color }?.distinct()
        // A null lookUpResponse gives an empty list, not null.
        result.listOfPlateCode = distinctList ?: emptyList()

        // The flags are read as the last source change left them; they are not recomputed here.
        if (result.isKSA) {
            result.isButtonEnabled =
                (result.selectedCountry.isNotEmpty() && result.selectedSource.isNotEmpty() && result.selectedPlateCode.isNotEmpty() && result.selectedVehicleCategory.isNotEmpty() && result.plateNumberValue.isNotEmpty() && result.plateNumberValue.length <= 4 && result.thirdPlateNumber.isNotEmpty() && result.firstPlateNumber.isNotEmpty() && result.secondPlateNumber.isNotEmpty())
        } else {
            if (result.isOman) {
                result.isButtonEnabled =
                    (result.selectedCountry.isNotEmpty() && result.selectedSource.isNotEmpty() &&
                            !result.selectedPlateCode.isNullOrEmpty() && !result.selectedVehicleCategory.isNullOrEmpty() &&
                            result.plateNumberValue.isNotEmpty() && result.plateNumberValue.length <= 5 &&
                            !result.thirdPlateNumber.isNullOrEmpty())
            } else {
            result.isButtonEnabled =
                (result.selectedCountry.isNotEmpty() && result.selectedSource.isNotEmpty() && result.selectedPlateCode.isNotEmpty() && result.selectedVehicleCategory.isNotEmpty() && result.plateNumberValue.isNotEmpty())
        }
    }}
}
