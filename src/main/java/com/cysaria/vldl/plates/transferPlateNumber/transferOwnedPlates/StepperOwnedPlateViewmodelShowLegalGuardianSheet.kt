/*
 * Opens the legal guardian sheet by setting its flag; the accept and hide objects are what clear
 * it.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

internal object StepperOwnedPlateViewmodelShowLegalGuardianSheet : Function1<StepperOwnedPlateStates, StepperOwnedPlateStates> {
    override fun invoke(it: StepperOwnedPlateStates): StepperOwnedPlateStates {
        return it.copy(isLegalGuardianBottomSheet = true)
    }

}
