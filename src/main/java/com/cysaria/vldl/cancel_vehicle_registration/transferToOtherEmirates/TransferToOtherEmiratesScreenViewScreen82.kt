/*
 * Runs navigateBack on the held NavController when invoked, as a plain no-argument callback.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

import androidx.navigation.NavController

private class TransferToOtherEmiratesScreenViewScreen82(private val navController: NavController) :
    Function0<Unit> {
    override fun invoke() {
        navigateBack(navController)

        }

}
