/*
 * Wraps a NavController in a no-argument callback that passes it to navigateBack on every call.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments.paymmentSuccessScreen

import androidx.navigation.NavController

internal class NavigateBackLambda(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navigateBack(navController = navController)
    }
}
