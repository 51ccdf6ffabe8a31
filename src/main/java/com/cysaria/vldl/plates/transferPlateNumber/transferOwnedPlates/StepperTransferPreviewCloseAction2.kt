/*
 * A second empty callback: calling it changes no state and simply returns.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

object StepperTransferPreviewCloseAction2 : () -> Unit {
    override fun invoke() {
        // do nothing

    }
}
