/*
 * Wraps a navigation controller as a no-argument callback that calls navigateBack with it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.sucessScreen

import androidx.navigation.NavController

private class NavigateBackAction(
    private val nanController: NavController
) : Function0<Unit> {
    override fun invoke() = navigateBack(nanController)
}
