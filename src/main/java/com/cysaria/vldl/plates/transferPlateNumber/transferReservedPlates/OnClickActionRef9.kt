/*
 * Works like OnClickActionRef3: it holds one view model and forwards each call to its
 * onClickAction.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates

// Bound reference to StepperReservedViewModel::onClickAction.
internal class OnClickActionRef9(
    private val viewModel: StepperReservedViewModel,
) : (String, Any?) -> Unit {
    /**
     * Nothing is checked or returned here.
     */
    override fun invoke(
        key: String,
        value: Any?,
    ): Unit = viewModel.onClickAction(key, value)
}
