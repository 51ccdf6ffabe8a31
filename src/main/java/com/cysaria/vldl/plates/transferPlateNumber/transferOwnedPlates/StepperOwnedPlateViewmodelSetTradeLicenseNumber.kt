/*
 * Writes the captured value into the trade license number as its toString text; a null value is
 * stored as "null".
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

internal class StepperOwnedPlateViewmodelSetTradeLicenseNumber(private val value: kotlin.Any?) :
    Function1<StepperOwnedPlateStates, StepperOwnedPlateStates> {
    override fun invoke(it: StepperOwnedPlateStates): StepperOwnedPlateStates {
        return it.copy(tradeLicenseNumber = value.toString())

    }

}
