/*
 * A no-argument action that hands the NavController it was built with to
 * PlatePurchaseAllCategoriesRoutes.navigateTo.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.changeDetails

import androidx.navigation.NavController

import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseAllCategoriesRoutes

internal class NavigateToPlatePurchaseAction(
    private val navController: NavController
) : (() -> Unit) {

    override fun invoke() {
        PlatePurchaseAllCategoriesRoutes.navigateTo(navController)
    }
}
