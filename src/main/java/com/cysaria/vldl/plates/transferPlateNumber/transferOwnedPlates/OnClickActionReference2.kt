/*
 * Passes each action string and its optional value straight to the viewmodel's onClickAction,
 * adding no filtering or other steps.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

class OnClickActionReference2(
    private val viewmodel: StepperOwnedPlateViewmodel,
) : (String, Any?) -> Unit {
    override fun invoke(action: String, value: Any?) {
        viewmodel.onClickAction(
            action,
            value,
        )
    }
}
