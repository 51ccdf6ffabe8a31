/*
 * Each invocation pops one entry off the held NavController's back stack, and the boolean result
 * of popBackStack is ignored.
 */
package com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation

import androidx.navigation.NavController

class ScreenContentBackActionNested(private val navController: NavController) : (() -> Unit) {
    override fun invoke() {
        navController.popBackStack()
    }
}
