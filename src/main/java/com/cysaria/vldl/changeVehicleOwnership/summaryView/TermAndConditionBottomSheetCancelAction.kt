/*
 * A cancel callback with an empty body; invoking it does nothing.
 */
package com.cysaria.vldl.changeVehicleOwnership.summaryView

private object TermAndConditionBottomSheetCancelAction : () -> Unit {
    override fun invoke() {
    }
}
