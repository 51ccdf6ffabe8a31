package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates

// Bound reference to StepperReservedViewModel::onClickAction.
internal class OnClickActionRef9(
    private val viewModel: StepperReservedViewModel,
) : (String, Any?) -> Unit {
    /**
     * Same forwarding as OnClickActionRef3, kept as a separate instance for another call site.
     */
    override fun invoke(
        p0: String,
        p1: Any?,
    ): Unit = viewModel.onClickAction(p0, p1)
}
