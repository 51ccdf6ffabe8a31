/*
 * Action that first sets the violation-sheet flag false, hiding the sheet, and then calls the view
 * model's performViolationActions.
 */
package com.cysaria.vldl.drivinglicense

import androidx.compose.runtime.MutableState

private class MainRenewContentPerformViolationActions(
    private val viewModel: MainRenewDriverViewModel,
    private val violationSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        violationSheetVisible.value = false
        viewModel.performViolationActions()
    }
}
