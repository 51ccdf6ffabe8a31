/*
 * Flips the terms checkbox each time it runs, so applying it twice restores the starting value.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

internal object StepperOwnedPlateViewmodelToggleTerms : Function1<StepperOwnedPlateStates, StepperOwnedPlateStates> {
    override fun invoke(it: StepperOwnedPlateStates): StepperOwnedPlateStates {
        return it.copy(
            isTermsAndConditionsChecked = !it.isTermsAndConditionsChecked
        )
    }
}
