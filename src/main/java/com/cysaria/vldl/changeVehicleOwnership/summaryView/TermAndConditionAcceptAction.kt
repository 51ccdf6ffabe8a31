/*
 * On accept, marks the checkbox as checked in the view model, then resets the shared
 * isTermAndCondition state to false.
 */
package com.cysaria.vldl.changeVehicleOwnership.summaryView

import androidx.compose.runtime.MutableState

private class TermAndConditionAcceptAction(
    private val viewModel: SellVehicleViewSummaryVM,
    private val isTermAndCondition: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.setCheckBoxValue(true)
        isTermAndCondition.value = false
    }
}
