/*
 * Completion callback passed to cancelJourneyForCancelRegistration; invoking it calls navigateBack
 * with the stored NavController.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

import androidx.navigation.NavController

class NavigateBackOnCancel(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navigateBack(navController)
    }
}
