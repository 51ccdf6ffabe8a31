/*
 * Returns a state copy with the generic bottom sheet flag off, leaving the other sheet flags as
 * they are.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

internal object StepperOwnedPlateViewmodelResetBottomSheet : Function1<StepperOwnedPlateStates, StepperOwnedPlateStates> {
    override fun invoke(it: StepperOwnedPlateStates): StepperOwnedPlateStates {
        return it.copy(isBottomSheet = false)
    }

}
