/*
 * Invoked as a back action, it hands its NavController to navigateBack.
 */
package com.cysaria.vldl.changeVehicleOwnership.sellerAnyBuyerInvoiceScreen

import androidx.navigation.NavController

internal class ScreenContentBackAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navigateBack(navController)
    }
}
