/*
 * Goes back one destination through NavController.navigateUp and ignores its Boolean result.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

import androidx.navigation.NavController

class NavigateUpAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
