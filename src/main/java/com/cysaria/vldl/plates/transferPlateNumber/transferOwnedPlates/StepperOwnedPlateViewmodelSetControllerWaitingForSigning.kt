/*
 * Sets the stepper to the waiting for signing step, the same single-field change the seller submit
 * object makes; other fields stay.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import com.cysaria.vldl.plates.constants.transferServiceConstants.TransferSteps

internal object StepperOwnedPlateViewmodelSetControllerWaitingForSigning : Function1<StepperOwnedPlateStates, StepperOwnedPlateStates> {
    override fun invoke(it: StepperOwnedPlateStates): StepperOwnedPlateStates {
        return it.copy(stepperState = TransferSteps.WAITING_FOR_SIGNING)
    }

}
