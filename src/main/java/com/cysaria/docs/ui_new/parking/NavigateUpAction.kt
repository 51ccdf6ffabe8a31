/*
 * Wraps a NavController as a no-argument callback that navigates up.
 */
package com.cysaria.docs.ui_new.parking

import androidx.navigation.NavController

internal class NavigateUpAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
