/*
 * Callback that first resets the view model's bottom sheet and then sets the shared fines-details
 * flag to true.
 */
package com.cysaria.services

import androidx.compose.runtime.MutableState

internal class ResetFinesDetailsAction(
    private val userViewModel: ServicesViewModel,
    private val showFinesDetails: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        userViewModel.resetBottomSheet()
        showFinesDetails.value = true
    }
}
