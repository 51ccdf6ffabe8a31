/*
 * Callback that navigates back by passing its stored NavController to navigateBack each time it is
 * invoked.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.navigation.NavController

internal class CancelPossessionsNavigateBack(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navigateBack(navController)
    }
}
