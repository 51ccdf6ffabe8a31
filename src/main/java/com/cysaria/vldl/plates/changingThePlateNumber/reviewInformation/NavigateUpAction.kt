/*
 * No-argument callback that moves the held controller up one level and discards navigateUp's
 * Boolean result.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation

import androidx.navigation.NavController

private class NavigateUpAction(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
