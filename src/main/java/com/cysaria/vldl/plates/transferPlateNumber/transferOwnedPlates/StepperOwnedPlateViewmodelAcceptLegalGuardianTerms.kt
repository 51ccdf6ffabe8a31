/*
 * Marks the terms as accepted and closes the legal guardian sheet in one state copy; every other
 * field stays as it was.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

internal object StepperOwnedPlateViewmodelAcceptLegalGuardianTerms : Function1<StepperOwnedPlateStates, StepperOwnedPlateStates> {
    override fun invoke(it: StepperOwnedPlateStates): StepperOwnedPlateStates {
        return it.copy(isTermsAndConditionsChecked = true, isLegalGuardianBottomSheet = false)
    }


}
