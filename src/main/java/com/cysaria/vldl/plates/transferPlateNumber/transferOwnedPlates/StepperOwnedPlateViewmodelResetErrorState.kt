package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

internal object StepperOwnedPlateViewmodelResetErrorState : Function1<StepperOwnedPlateStates, StepperOwnedPlateStates> {
    override fun invoke(it: StepperOwnedPlateStates): StepperOwnedPlateStates {
        // Clears both error fields together so no stale message shows behind a closed sheet.
        return it.copy(isShowErrorBottomSheet = false, errorEntity = null)
    }
}
