/*
 * Confirm callback: hides the violation sheet by clearing its flag, then runs the view model's
 * performClickAction.
 */
package com.cysaria.services

import androidx.compose.runtime.MutableState

internal class ViolationSheetConfirmAction(
    private val userViewModel: ServicesViewModel,
    private val violationSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        violationSheetVisible.value = false
        userViewModel.performClickAction()
    }
}
