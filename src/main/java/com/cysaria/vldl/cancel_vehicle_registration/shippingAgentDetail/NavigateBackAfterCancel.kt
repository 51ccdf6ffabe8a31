/*
 * Action that calls navigateBack on the held controller each time it is invoked, keeping no other
 * state.
 */
package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail

import androidx.navigation.NavController

internal class NavigateBackAfterCancel(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateBack()
    }
}
