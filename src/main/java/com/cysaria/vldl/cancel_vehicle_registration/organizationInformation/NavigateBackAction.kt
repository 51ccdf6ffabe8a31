/*
 * Returns a lambda that calls navigateBack with the captured controller.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import androidx.navigation.NavController

private fun NavigateBackAction(navController: NavController): () -> Unit = {
    navigateBack(navController)
}
