/*
 * Wraps a NavController so that calling it runs the navigateBack helper.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

import androidx.navigation.NavController

private class NavigateBackAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navigateBack(navController)
    }
}
