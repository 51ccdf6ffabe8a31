/*
 * Returns a state copy with the legal guardian sheet flag off; all other fields carry over
 * unchanged.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

internal object StepperOwnedPlateViewmodelHideLegalGuardianSheet : Function1<StepperOwnedPlateStates, StepperOwnedPlateStates> {
    override fun invoke(it: StepperOwnedPlateStates): StepperOwnedPlateStates {
        return it.copy(isLegalGuardianBottomSheet = false)
    }

}
