/*
 * Returns a state copy with the trusted agent or minor buyer sheet flag off; every other field
 * carries over.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

internal object StepperOwnedPlateViewmodelHideTrustedAgentSheet : Function1<StepperOwnedPlateStates, StepperOwnedPlateStates> {
    override fun invoke(it: StepperOwnedPlateStates): StepperOwnedPlateStates {
        return it.copy(isTrustedAgentRequesterOrBuyerMinorBottomSheet = false)
    }

}
