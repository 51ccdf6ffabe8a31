/*
 * A no-argument callback that does no work when it is called.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

object StepperTransferPreviewCloseAction : () -> Unit {
    override fun invoke() {
        // do nothing

    }
}
