/*
 * Stores the captured value as the application id using toString, so a null value becomes the text
 * "null".
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

internal class StepperOwnedPlateViewmodelSetApplicationId(private val value: kotlin.Any?) :
    Function1<StepperOwnedPlateStates, StepperOwnedPlateStates> {
    override fun invoke(it: StepperOwnedPlateStates): StepperOwnedPlateStates {
        return it.copy(applicationId = value.toString())

    }


}
