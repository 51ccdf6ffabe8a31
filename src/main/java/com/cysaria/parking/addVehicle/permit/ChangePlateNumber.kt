/*
 * Accepts a new plate number only if it fits the length limit of the active country: 4 for KSA, 5
 * for Oman and 9 otherwise. It then recomputes isButtonEnabled. A value over the limit is dropped
 * and the previous number is kept.
 */
package com.cysaria.parking.addVehicle.permit

internal class ChangePlateNumber(private val value: String) : (PermitAddVehicleState.Builder) -> Unit {
    override fun invoke(builder: PermitAddVehicleState.Builder) {
        if (builder.isKSA) {
            // For KSA the button state is only refreshed when the new value is accepted
            if (value.length <= 4) {
                builder.plateNumberValue = value
                builder.isButtonEnabled = (builder.selectedCountry.isNotEmpty() && builder.selectedSource.isNotEmpty() && builder.selectedPlateCode.isNotEmpty() && builder.selectedVehicleCategory.isNotEmpty() && builder.plateNumberValue.isNotEmpty() && builder.plateNumberValue.length <= 4
                        && builder.thirdPlateNumber.isNotEmpty() &&
                        builder.firstPlateNumber.isNotEmpty() &&
                        builder.secondPlateNumber.isNotEmpty())
            }
        }
        else if (builder.isOman) {
            // For Oman and the fallback, the flag is recomputed even when the value is rejected.
            // For example, typing "123456" in Oman keeps the old number and re-evaluates the rule
            // against it.
            if (value.length <= 5) {
                builder.plateNumberValue = value
            }
            builder.isButtonEnabled = (builder.selectedCountry.isNotEmpty() && builder.selectedSource.isNotEmpty() && builder.selectedPlateCode.isNotEmpty() && builder.selectedVehicleCategory.isNotEmpty() && builder.plateNumberValue.isNotEmpty()
                    && builder.plateNumberValue.length <= 5
                    && builder.thirdPlateNumber.isNotEmpty())
        }
        else {
            // The fallback rule only checks that the number is non-empty, so this guard alone
            // enforces the 9-character cap.
            if (value.length <= 9) {
                builder.plateNumberValue = value
            }
            builder.isButtonEnabled = (builder.selectedCountry.isNotEmpty() && builder.selectedSource.isNotEmpty() && builder.selectedPlateCode.isNotEmpty() && builder.selectedVehicleCategory.isNotEmpty() && builder.plateNumberValue.isNotEmpty())
        }
    }

}
