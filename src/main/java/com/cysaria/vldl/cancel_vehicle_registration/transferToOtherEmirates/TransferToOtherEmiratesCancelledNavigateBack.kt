/*
 * Wraps navigateBack on the held NavController as a no-argument callback that the view model can
 * call after cancelling.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

import androidx.navigation.NavController

internal class TransferToOtherEmiratesCancelledNavigateBack(private val navController: NavController) :
    Function0<Unit> {
    override fun invoke() {
        navigateBack(navController)

    }
}
