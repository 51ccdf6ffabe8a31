/*
 * Takes a text and a value and discards both without any effect.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

object StepperTransferPreviewTextAction : (String, Any?) -> Unit {
    override fun invoke(text: String, value: Any?) {
        // do nothing

    }
}
