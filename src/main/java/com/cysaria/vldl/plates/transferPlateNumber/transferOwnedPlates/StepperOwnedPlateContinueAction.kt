/*
 * Hands the data string and Android Context straight to the viewmodel's onContinueClicked, in that
 * order, and does nothing else before or after.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import android.content.Context

class StepperOwnedPlateContinueAction(
    private val viewmodel: StepperOwnedPlateViewmodel,
)
    : (String, Context) -> Unit
{
    override fun invoke(data: String, context: Context) {
        viewmodel.onContinueClicked(
            data,
            context
        )
    }
}
