/*
 * Moves the stepper to the waiting for signing step; the seller submit collector applies it after
 * a successful submit.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import com.cysaria.vldl.plates.constants.transferServiceConstants.TransferSteps

internal object StepperOwnedPlateViewmodelSellerSubmitWaitingForSigning : Function1<StepperOwnedPlateStates, StepperOwnedPlateStates> {
    override fun invoke(it: StepperOwnedPlateStates): StepperOwnedPlateStates {
        return it.copy(stepperState = TransferSteps.WAITING_FOR_SIGNING)
    }
}
