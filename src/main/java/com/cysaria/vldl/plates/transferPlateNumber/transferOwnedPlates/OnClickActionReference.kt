/*
 * Forwards each action name and value it receives, unchanged and in the same order, to the
 * viewmodel's onClickAction, with no logic of its own.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

class OnClickActionReference(
    private val viewmodel: StepperOwnedPlateViewmodel,
) : (String, Any?) -> Unit {
    override fun invoke(action: String, value: Any?) {
        viewmodel.onClickAction(
            action,
            value,
        )
    }
}
