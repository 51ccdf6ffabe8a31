/*
 * A state-update function that ends loading and opens the info bottom sheet, storing the given
 * message as violationMessage and keeping the rest of the old state.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

class ViolationUpdate(private val errorMessage: String) :
    (StepperOwnedPlateStates) -> StepperOwnedPlateStates {
    override fun invoke(old: StepperOwnedPlateStates): StepperOwnedPlateStates {
        return old.copy(
            isLoading = false,
            isShowInfoBottomSheet = true,
            violationMessage = errorMessage
        )
    }
}
