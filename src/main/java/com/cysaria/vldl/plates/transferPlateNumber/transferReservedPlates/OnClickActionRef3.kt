/*
 * Holds one StepperReservedViewModel so its onClickAction can be passed as a (String, Any?) ->
 * Unit callback.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates

// Bound reference to StepperReservedViewModel::onClickAction.
internal class OnClickActionRef3(
    private val viewModel: StepperReservedViewModel,
) : (String, Any?) -> Unit {
    /**
     * Passes key and value through unchanged, so onClickAction handles a null value.
     */
    override fun invoke(
        key: String,
        value: Any?,
    ): Unit = viewModel.onClickAction(key, value)
}
