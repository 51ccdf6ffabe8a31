/*
 * Applies a newly chosen source to the add-vehicle state builder. It stores the source, clears the
 * category and plate code chosen under the old source, and rebuilds the category options from the
 * lookup rows for the current country. It then sets the isKSA and isOman flags from the
 * plateSource of the first matching row. Last, it recomputes isButtonEnabled with the rule set
 * that those flags select.
 */
package com.cysaria.parking.addVehicle.permit

import android.util.Log

internal class ChangeSourceAction(
    private val value: String,
    private val viewModel: PermitAddVehicleViewModel
) : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(result: PermitAddVehicleState.Builder) {
        result.selectedSource = value
        // Category and plate code depend on the source, so both are cleared. Because
        // selectedPlateCode is now empty, every isButtonEnabled branch below evaluates to false.
        result.selectedVehicleCategory = ""
        result.selectedPlateCode = ""
        val filteredList = result.lookUpResponse?.filter {
            it.country == result.selectedCountry && it.source == value
        }
        // Example: rows (C1, S1, Car), (C1, S1, Car) and (C1, S1, Bike) give [Car, Bike]. A null
        // lookUpResponse yields null, which becomes an empty list below.
        val distinctList = filteredList?.map { it.type }?.distinct()

        result.listOfVehicleCategory = distinctList ?: emptyList()
        result.listOfPlateCode = emptyList()

        // The plateSource comes from the first lookup row with this source for the current country.
        val plateSource = result.lookUpResponse?.find {
            it.country == result.selectedCountry && it.source == result.selectedSource
        }?.plateSource
        // Any other plateSource clears both flags, including null when no row matches.
        if (plateSource == "8") {
            result.isKSA = true
            result.isOman = false
            Log.e("isKSA", " " + result.selectedCountry + " " + viewModel.uiState.value.isKSA)
        } else {
            if (plateSource == "12") {
                result.isKSA = false
                result.isOman = true
                Log.e("isOman", result.selectedSource + " " + viewModel.uiState.value.isOman)
            } else {
                result.isKSA = false
                result.isOman = false
            }
        }

        // The isKSA rule also needs the first, second and third plate numbers and at most 4 plate
        // characters. The isOman rule needs the third plate number and at most 5 characters. The
        // default rule needs only the selections and a non-empty plate number.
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
                    (result.selectedCountry.isNotEmpty() && result.selectedSource.isNotEmpty() &&
                            result.selectedPlateCode.isNotEmpty() && result.selectedVehicleCategory.isNotEmpty() &&
                            result.plateNumberValue.isNotEmpty())
            }
        }


    }
}
