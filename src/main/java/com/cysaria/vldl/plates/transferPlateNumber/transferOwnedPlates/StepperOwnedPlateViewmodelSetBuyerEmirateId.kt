/*
 * Copies the captured value into the buyer emirate id as text; toString on null yields "null", not
 * an empty field.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

internal class StepperOwnedPlateViewmodelSetBuyerEmirateId(private val value: kotlin.Any?) :
    Function1<StepperOwnedPlateStates, StepperOwnedPlateStates> {
    override fun invoke(it: StepperOwnedPlateStates): StepperOwnedPlateStates {
        return it.copy(buyerEmirateId = value.toString())

    }

}
