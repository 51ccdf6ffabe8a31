/*
 * Saves the captured value, converted with toString, as the trusted agent or minor buyer's first
 * Emirates ID file path; null becomes "null".
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

internal class StepperOwnedPlateViewmodelSetTrustedAgentEmiratesIdFirstFile(private val value: kotlin.Any?) :
    Function1<StepperOwnedPlateStates, StepperOwnedPlateStates> {
    override fun invoke(it: StepperOwnedPlateStates): StepperOwnedPlateStates {
        return it.copy(trustedAgentRequesterOrBuyerMinorEmiratesIdFirstFilePath = value.toString())

    }

}
