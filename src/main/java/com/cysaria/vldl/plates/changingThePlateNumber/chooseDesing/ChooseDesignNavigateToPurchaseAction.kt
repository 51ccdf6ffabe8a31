/*
 * Zero-argument callable that hands its NavController to
 * PlatePurchaseAllCategoriesRoutes.navigateTo, so the route object performs the navigation;
 * nothing is stored between calls.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

import androidx.navigation.NavController
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchaseAllCategoriesRoutes

private class ChooseDesignNavigateToPurchaseAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        PlatePurchaseAllCategoriesRoutes.navigateTo(navController)
    }
}
