/*
 * Has the same string-and-Context shape as the continue callback, but ignores both arguments.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import android.content.Context

object StepperTransferPreviewContinueAction: (String, Context) -> Unit {
    override fun invoke(action: String, context: Context) {
        // do nothing
    }
}
