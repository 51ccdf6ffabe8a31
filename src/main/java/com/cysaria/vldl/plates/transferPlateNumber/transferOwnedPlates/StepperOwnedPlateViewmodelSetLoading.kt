/*
 * Holds the loading flag to apply and copies it into the state, so one class serves both showing
 * and hiding.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

internal class StepperOwnedPlateViewmodelSetLoading(private val isLoading: Boolean) :
    Function1<StepperOwnedPlateStates, StepperOwnedPlateStates> {
    override fun invoke(updateSharedState: StepperOwnedPlateStates): StepperOwnedPlateStates {
        return updateSharedState.copy(isLoading = isLoading)
    }
}
