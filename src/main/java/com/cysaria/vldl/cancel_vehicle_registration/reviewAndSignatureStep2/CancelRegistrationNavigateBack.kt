/*
 * Callback that navigates back by passing its stored NavController to navigateBack, the same as
 * the possessions variant.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.navigation.NavController

internal class CancelRegistrationNavigateBack(private val navController: NavController) :
    () -> Unit {
    override fun invoke() {
        navigateBack(navController)
    }
}
