/*
 * No-argument callback that forwards a proceed click to the view model.
 */
package com.cysaria.services

internal class RenewVehicleProceedAction(
    private val userViewModel: ServicesViewModel
) : () -> Unit {
    override fun invoke() {
        userViewModel.renewVehicleProceedClicked()
    }
}
