/*
 * Action that calls navigateBack on the held controller whenever invoked; it keeps no other state.
 */
package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail

import androidx.navigation.NavController

internal class NavigateBackOnDismiss(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateBack()
    }
}
