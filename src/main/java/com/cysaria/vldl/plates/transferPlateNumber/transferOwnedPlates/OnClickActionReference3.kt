/*
 * Relays every click action and its value, untouched, to onClickAction on the viewmodel given at
 * construction.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

class OnClickActionReference3(
    private val viewmodel: StepperOwnedPlateViewmodel,
) : (String, Any?) -> Unit {
    override fun invoke(action: String, value: Any?) {
        viewmodel.onClickAction(
            action,
            value,
        )
    }
}
